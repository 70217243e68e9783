/*
 * Registers the app's screen view models with a Koin container. Each viewModel block is a factory.
 * When its view model is requested, it fetches the use cases, repository and String it needs from
 * the container and passes them to the constructor by position. Nothing is looked up while the
 * module is built, only when a view model is created. So every type fetched here must be defined
 * in a module loaded alongside this one. Each definition also gets a secondary type:
 * BaseCreateResumeViewModel for the create and edit screens, BaseViewModel for the rest.
 */
package org.koin.ksp.generated

import com.renlaren.moscow2025.common.di.AppModule
import com.renlaren.moscow2025.domain.interfaces.GalleryRepository
import com.renlaren.moscow2025.domain.usecase.GetDefaultPhoneNumberPatternUseCase
import com.renlaren.moscow2025.domain.usecase.auth.GetUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.LogOutUseCase
import com.renlaren.moscow2025.domain.usecase.auth.LoginUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.RegisterUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.UpdateUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.GetResumeInfoUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.LoadResumeHistoryUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.LoadResumeListUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.PostResumeUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.RefreshResumeUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.SuggestSkillsUseCase
import com.renlaren.moscow2025.presentation.screens.createResume.BaseCreateResumeViewModel
import com.renlaren.moscow2025.presentation.screens.createResume.CreateResumeViewModel
import com.renlaren.moscow2025.presentation.screens.diffScreen.ResumeDiffViewModel
import com.renlaren.moscow2025.presentation.screens.editResume.EditResumeViewModel
import com.renlaren.moscow2025.presentation.screens.fillProfile.FillProfileViewModel
import com.renlaren.moscow2025.presentation.screens.login.LoginViewModel
import com.renlaren.moscow2025.presentation.screens.main.MainScreenViewModel
import com.renlaren.moscow2025.presentation.screens.profile.ProfileScreenViewModel
import com.renlaren.moscow2025.presentation.screens.register.RegisterViewModel
import com.renlaren.moscow2025.presentation.screens.resumeDetails.ResumeDetailsViewModel
import com.renlaren.moscow2025.presentation.screens.resumeHistory.ResumeHistoryViewModel
import com.renlaren.moscow2025.presentation.utils.base.BaseViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The getter runs module { } on every read, so each access builds a new Module with fresh
 * definitions rather than returning one shared instance.
 */
public val com_renlaren_moscow2025_common_di_AppModule: Module
    get() = module  {
            // The lambda's parameter holder is discarded, so no per-call parameters reach these
            // constructors. The p0 to p2 order must match CreateResumeViewModel's constructor
            // order.
            viewModel { _ ->
                val p0 = get<SuggestSkillsUseCase>()
                val p1 = get<ValidateFieldsUseCase>()
                val p2 = get<PostResumeUseCase>()
                CreateResumeViewModel(p0, p1, p2)
            } bind BaseCreateResumeViewModel::class 
            viewModel { _ ->
                val p0 = get<String>()
                val p1 = get<LoadResumeHistoryUseCase>()
                ResumeDiffViewModel(p0, p1)
            } bind BaseViewModel::class 
            viewModel { _ ->
                val p0 = get<GetResumeInfoUseCase>()
                val p1 = get<SuggestSkillsUseCase>()
                val p2 = get<ValidateFieldsUseCase>()
                val p3 = get<PostResumeUseCase>()
                // The String is the last argument here. For ResumeDiffViewModel,
                // ResumeDetailsViewModel and ResumeHistoryViewModel it is the first.
                val p4 = get<String>()
                EditResumeViewModel(p0, p1, p2, p3, p4)
            } bind BaseCreateResumeViewModel::class 
            // FillProfileViewModel and ProfileScreenViewModel both take UpdateUserUseCase,
            // ValidateFieldsUseCase, the phone pattern use case and GalleryRepository.
            // ProfileScreenViewModel also adds GetUserUseCase and LogOutUseCase.
            viewModel { _ ->
                val p0 = get<UpdateUserUseCase>()
                val p1 = get<ValidateFieldsUseCase>()
                val p2 = get<GetDefaultPhoneNumberPatternUseCase>()
                val p3 = get<GalleryRepository>()
                FillProfileViewModel(p0, p1, p2, p3)
            } bind BaseViewModel::class 
            viewModel { _ ->
                val p0 = get<LoginUserUseCase>()
                val p1 = get<ValidateFieldsUseCase>()
                LoginViewModel(p0, p1)
            } bind BaseViewModel::class 
            viewModel { _ ->
                val p0 = get<LoadResumeListUseCase>()
                MainScreenViewModel(p0)
            } bind BaseViewModel::class 
            viewModel { _ ->
                val p0 = get<GetUserUseCase>()
                val p1 = get<UpdateUserUseCase>()
                val p2 = get<ValidateFieldsUseCase>()
                val p3 = get<LogOutUseCase>()
                val p4 = get<GetDefaultPhoneNumberPatternUseCase>()
                val p5 = get<GalleryRepository>()
                ProfileScreenViewModel(p0, p1, p2, p3, p4, p5)
            } bind BaseViewModel::class 
            viewModel { _ ->
                val p0 = get<RegisterUserUseCase>()
                val p1 = get<ValidateFieldsUseCase>()
                RegisterViewModel(p0, p1)
            } bind BaseViewModel::class 
            viewModel { _ ->
                val p0 = get<String>()
                // GetResumeInfoUseCase is shared with the edit and history screens. Only this
                // screen also takes RefreshResumeUseCase.
                val p1 = get<GetResumeInfoUseCase>()
                val p2 = get<RefreshResumeUseCase>()
                ResumeDetailsViewModel(p0, p1, p2)
            } bind BaseViewModel::class 
            viewModel { _ ->
                val p0 = get<String>()
                val p1 = get<LoadResumeHistoryUseCase>()
                val p2 = get<GetResumeInfoUseCase>()
                ResumeHistoryViewModel(p0, p1, p2)
            } bind BaseViewModel::class 
        }

/**
 * Extension property that exposes the generated module on AppModule. Reading it goes through the
 * top-level getter, so it also builds a new Module each time.
 */
public val AppModule.module: Module get() = com_renlaren_moscow2025_common_di_AppModule
