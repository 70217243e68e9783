/*
 * Exposes the view model's addNewProject call as a () -> Unit callback.
 */
package com.renlaren.moscow2025.presentation.screens.createResume

internal class AddNewProjectAction(private val receiver: BaseCreateResumeViewModel) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    receiver.addNewProject()
  }
}
