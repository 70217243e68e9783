/*
 * Registers the domain layer's use cases in a Koin module, each as a singleton that is built on
 * first request from repositories resolved out of the same container. The top-level property
 * builds the module, and the extension property on DomainModule exposes it. The repository types
 * must be defined in a module loaded alongside this one.
 */
package org.koin.ksp.generated

import com.renlaren.moscow2025.common.di.DomainModule
import com.renlaren.moscow2025.domain.interfaces.AuthRepository
import com.renlaren.moscow2025.domain.interfaces.FCMRepository
import com.renlaren.moscow2025.domain.interfaces.UserRepository
import com.renlaren.moscow2025.domain.interfaces.resumes.ResumeRepository
import com.renlaren.moscow2025.domain.usecase.GetDefaultPhoneNumberPatternUseCase
import com.renlaren.moscow2025.domain.usecase.auth.CheckSessionUseCase
import com.renlaren.moscow2025.domain.usecase.auth.GetUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.LogOutUseCase
import com.renlaren.moscow2025.domain.usecase.auth.LoginUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.RegisterUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.SendFCMTokenUseCase
import com.renlaren.moscow2025.domain.usecase.auth.UpdateUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.GetResumeInfoUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.LoadHistoryUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.LoadResumeHistoryUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.LoadResumeListUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.PostResumeUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.RefreshResumeUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.SuggestSkillsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

// Module
public val com_renlaren_moscow2025_common_di_DomainModule: Module get() = module {
	// get<T>() looks up each constructor argument by type when this definition is first resolved,
	// so a missing AuthRepository or UserRepository definition fails at that moment rather than at
	// startup.
	single { CheckSessionUseCase(get<AuthRepository>(), get<UserRepository>()) }
	single { GetUserUseCase(get<UserRepository>()) }
	single { LogOutUseCase(get<AuthRepository>(), get<UserRepository>()) }
	single { LoginUserUseCase(get<AuthRepository>()) }
	single { RegisterUserUseCase(get<AuthRepository>()) }
	single { SendFCMTokenUseCase(get<FCMRepository>()) }
	single { UpdateUserUseCase(get<UserRepository>()) }
	// Definitions with no constructor arguments take nothing from the container.
	single { ValidateFieldsUseCase() }
	single { GetResumeInfoUseCase(get<ResumeRepository>()) }
	single { LoadHistoryUseCase() }
	single { LoadResumeHistoryUseCase(get<ResumeRepository>()) }
	single { LoadResumeListUseCase(get<ResumeRepository>()) }
	single { PostResumeUseCase(get<ResumeRepository>()) }
	single { RefreshResumeUseCase(get<ResumeRepository>()) }
	single { SuggestSkillsUseCase(get<ResumeRepository>()) }
	single { GetDefaultPhoneNumberPatternUseCase() }
}
/**
 * The getters run on every read, so each access builds a new Module instead of returning a shared
 * one.
 */
public val DomainModule.module: Module get() = com_renlaren_moscow2025_common_di_DomainModule
