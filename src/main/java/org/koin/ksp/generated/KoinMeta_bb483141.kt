/*
 * Records metadata for each dependency definition in two Koin modules: the provider, the
 * parameters it needs, the types it is bound to and the module that holds it. Every entry is a
 * top-level Unit property whose getter does nothing, so the property exists only to carry its
 * MetaDefinition annotation. Entries link through types. provideDatabase supplies AppDatabase,
 * which the resume and user repositories take as db. GalleryRepository, defined in the data
 * module, is a dependency of FillProfileViewModel in the app module.
 */
package org.koin.ksp.generated

/**
 * Silences warnings about visibility modifiers, imports and redundant suppressions, and has no
 * effect at run time.
 */
@Suppress(
    "RedundantVisibilityModifier",
    "UnusedImport",
    "KotlinRedundantDiagnosticSuppress",
)
/**
 * Each dependency string is a parameter name, a colon, then a fully qualified type. binds lists
 * the further types this definition can be resolved as, here BaseViewModel. Entries with the same
 * moduleTagId belong to the same module.
 */
@org.koin.meta.annotations.MetaDefinition(
    value = "com.renlaren.moscow2025.presentation.screens.fillProfile.FillProfileViewModel",
    dependencies = [
        "updateUserUseCase:com.renlaren.moscow2025.domain.usecase.auth.UpdateUserUseCase",
        "validateFieldsUseCase:com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase",
        "getDefaultPhoneNumberPatternUseCase:com.renlaren.moscow2025.domain.usecase.GetDefaultPhoneNumberPatternUseCase",
        "galleryRepository:com.renlaren.moscow2025.domain.interfaces.GalleryRepository",
    ],
    binds = [
        "com.renlaren.moscow2025.presentation.utils.base.BaseViewModel",
    ],
    moduleTagId = "6bg1a5:ComRenlarenMoscow2025CommonDiAppModule"
)
/**
 * The name is a _KSP_ prefix followed by a bound type's qualified name, with the dots removed and
 * each segment capitalised. For example, presentation.utils.base.BaseViewModel becomes
 * PresentationUtilsBaseBaseViewModel. Reading the property returns Unit.
 */
val `_KSP_ComRenlarenMoscow2025PresentationUtilsBaseBaseViewModel`: Unit get() = Unit

@Suppress(
    "RedundantVisibilityModifier",
    "UnusedImport",
    "KotlinRedundantDiagnosticSuppress",
)
/**
 * The parameter is named validateDataUseCase, unlike validateFieldsUseCase in
 * FillProfileViewModel, yet both ask for the same ValidateFieldsUseCase type. Only the type after
 * the colon says what is required.
 */
@org.koin.meta.annotations.MetaDefinition(
    value = "com.renlaren.moscow2025.presentation.screens.createResume.CreateResumeViewModel",
    dependencies = [
        "suggestSkillsUseCase:com.renlaren.moscow2025.domain.usecase.resumes.SuggestSkillsUseCase",
        "validateDataUseCase:com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase",
        "postResumeUseCase:com.renlaren.moscow2025.domain.usecase.resumes.PostResumeUseCase",
    ],
    binds = [
        "com.renlaren.moscow2025.presentation.screens.createResume.BaseCreateResumeViewModel",
    ],
    moduleTagId = "6bg1a5:ComRenlarenMoscow2025CommonDiAppModule"
)
val `_KSP_ComRenlarenMoscow2025PresentationScreensCreateResumeBaseCreateResumeViewModel`: Unit get() = Unit

@Suppress(
    "RedundantVisibilityModifier",
    "UnusedImport",
    "KotlinRedundantDiagnosticSuppress",
)
/**
 * Here value names a top-level function rather than a class. Its single Context parameter is what
 * it needs to produce the AppDatabase it binds.
 */
@org.koin.meta.annotations.MetaDefinition(
    value = "com.renlaren.moscow2025.common.di.provideDatabase",
    dependencies = [
        "context:android.content.Context",
    ],
    binds = [
        "com.renlaren.moscow2025.data.data_providers.local_db.AppDatabase",
    ],
    moduleTagId = "wyk9ie:ComRenlarenMoscow2025CommonDiDataModule"
)
val `_KSP_ComRenlarenMoscow2025DataData_providersLocal_dbAppDatabase`: Unit get() = Unit

@Suppress(
    "RedundantVisibilityModifier",
    "UnusedImport",
    "KotlinRedundantDiagnosticSuppress",
)
/**
 * This entry and the next carry the same annotation for ResumeRepositoryImpl. Only the property
 * names differ: one comes from BaseRepository and the other from ResumeRepository.
 */
@org.koin.meta.annotations.MetaDefinition(
    value = "com.renlaren.moscow2025.data.repImplementations.ResumeRepositoryImpl",
    dependencies = [
        "ktorClient:com.renlaren.moscow2025.data.data_providers.api.ApiKtorClient",
        "db:com.renlaren.moscow2025.data.data_providers.local_db.AppDatabase",
    ],
    binds = [
        "com.renlaren.moscow2025.domain.interfaces.resumes.ResumeRepository",
        "com.renlaren.moscow2025.data.base.BaseRepository",
    ],
    moduleTagId = "wyk9ie:ComRenlarenMoscow2025CommonDiDataModule"
)
val `_KSP_ComRenlarenMoscow2025DataBaseBaseRepository`: Unit get() = Unit

@Suppress(
    "RedundantVisibilityModifier",
    "UnusedImport",
    "KotlinRedundantDiagnosticSuppress",
)
/**
 * The dependencies and binds match the previous entry exactly, so both describe the same
 * definition in the data module.
 */
@org.koin.meta.annotations.MetaDefinition(
    value = "com.renlaren.moscow2025.data.repImplementations.ResumeRepositoryImpl",
    dependencies = [
        "ktorClient:com.renlaren.moscow2025.data.data_providers.api.ApiKtorClient",
        "db:com.renlaren.moscow2025.data.data_providers.local_db.AppDatabase",
    ],
    binds = [
        "com.renlaren.moscow2025.domain.interfaces.resumes.ResumeRepository",
        "com.renlaren.moscow2025.data.base.BaseRepository",
    ],
    moduleTagId = "wyk9ie:ComRenlarenMoscow2025CommonDiDataModule"
)
val `_KSP_ComRenlarenMoscow2025DomainInterfacesResumesResumeRepository`: Unit get() = Unit

@Suppress(
    "RedundantVisibilityModifier",
    "UnusedImport",
    "KotlinRedundantDiagnosticSuppress",
)
/**
 * This shares the db dependency with ResumeRepositoryImpl, so both rely on the AppDatabase that
 * provideDatabase supplies.
 */
@org.koin.meta.annotations.MetaDefinition(
    value = "com.renlaren.moscow2025.data.repImplementations.UserRepositoryImpl",
    dependencies = [
        "ktorClient:com.renlaren.moscow2025.data.data_providers.api.ApiKtorClient",
        "db:com.renlaren.moscow2025.data.data_providers.local_db.AppDatabase",
    ],
    binds = [
        "com.renlaren.moscow2025.domain.interfaces.UserRepository",
        "com.renlaren.moscow2025.data.base.BaseRepository",
    ],
    moduleTagId = "wyk9ie:ComRenlarenMoscow2025CommonDiDataModule"
)
val `_KSP_ComRenlarenMoscow2025DomainInterfacesUserRepository`: Unit get() = Unit

@Suppress(
    "RedundantVisibilityModifier",
    "UnusedImport",
    "KotlinRedundantDiagnosticSuppress",
)
/**
 * This asks for an Application, while provideDatabase asks for a Context. It binds only
 * GalleryRepository and not BaseRepository.
 */
@org.koin.meta.annotations.MetaDefinition(
    value = "com.renlaren.moscow2025.data.repImplementations.GalleryRepositoryImpl",
    dependencies = [
        "application:android.app.Application",
    ],
    binds = [
        "com.renlaren.moscow2025.domain.interfaces.GalleryRepository",
    ],
    moduleTagId = "wyk9ie:ComRenlarenMoscow2025CommonDiDataModule"
)
val `_KSP_ComRenlarenMoscow2025DomainInterfacesGalleryRepository`: Unit get() = Unit

@Suppress(
    "RedundantVisibilityModifier",
    "UnusedImport",
    "KotlinRedundantDiagnosticSuppress",
)
/**
 * Besides the ApiKtorClient taken by every repository here except GalleryRepositoryImpl, it needs
 * an AuthorizationDataStore.
 */
@org.koin.meta.annotations.MetaDefinition(
    value = "com.renlaren.moscow2025.data.repImplementations.AuthRepositoryImpl",
    dependencies = [
        "ktorClient:com.renlaren.moscow2025.data.data_providers.api.ApiKtorClient",
        "authorizationDataStore:com.renlaren.moscow2025.data.data_providers.localInfo.AuthorizationDataStore",
    ],
    binds = [
        "com.renlaren.moscow2025.domain.interfaces.AuthRepository",
        "com.renlaren.moscow2025.data.base.BaseRepository",
    ],
    moduleTagId = "wyk9ie:ComRenlarenMoscow2025CommonDiDataModule"
)
val `_KSP_ComRenlarenMoscow2025DomainInterfacesAuthRepository`: Unit get() = Unit

@Suppress(
    "RedundantVisibilityModifier",
    "UnusedImport",
    "KotlinRedundantDiagnosticSuppress",
)
/**
 * Of the repositories that also bind BaseRepository, this one has the shortest dependency list,
 * needing only the API client.
 */
@org.koin.meta.annotations.MetaDefinition(
    value = "com.renlaren.moscow2025.data.repImplementations.FCMRepositoryImpl",
    dependencies = [
        "ktorClient:com.renlaren.moscow2025.data.data_providers.api.ApiKtorClient",
    ],
    binds = [
        "com.renlaren.moscow2025.domain.interfaces.FCMRepository",
        "com.renlaren.moscow2025.data.base.BaseRepository",
    ],
    moduleTagId = "wyk9ie:ComRenlarenMoscow2025CommonDiDataModule"
)
/**
 * The name comes from FCMRepository rather than BaseRepository, even though the annotation binds
 * both types.
 */
val `_KSP_ComRenlarenMoscow2025DomainInterfacesFCMRepository`: Unit get() = Unit
