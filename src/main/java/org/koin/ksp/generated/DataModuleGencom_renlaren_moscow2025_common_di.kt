/*
 * Declares the data layer's Koin singletons: the database, the HTTP client, the authorization
 * store and the repository implementations. Each one is built lazily on first request, and its
 * constructor arguments are resolved with get(). Repositories are registered under their domain
 * interfaces, and four of them are also registered under BaseRepository. Other modules reach this
 * set through the getModule extension on DataModule.
 */
package org.koin.ksp.generated

import com.renlaren.moscow2025.data.data_providers.api.ApiKtorClient
import com.renlaren.moscow2025.data.data_providers.localInfo.AuthorizationDataStore
import com.renlaren.moscow2025.data.repImplementations.AuthRepositoryImpl
import com.renlaren.moscow2025.data.repImplementations.FCMRepositoryImpl
import com.renlaren.moscow2025.data.repImplementations.GalleryRepositoryImpl
import com.renlaren.moscow2025.data.repImplementations.UserRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

public fun getCom_renlaren_moscow2025_common_di_DataModule(): Module = module {
	  // All definitions share one DataModule instance, but only the database definition uses it.
	  val moduleInstance = com.renlaren.moscow2025.common.di.DataModule()
	  single { 
		// This module doesn't declare the argument's type, so another loaded module must supply
		// it. Otherwise resolution fails on first use.
		moduleInstance.provideDatabase(get())
	  }.bind(com.renlaren.moscow2025.data.data_providers.local_db.AppDatabase::class)
	  single { 
		ApiKtorClient(get())
	  } 
	  single { 
		AuthorizationDataStore(get())
	  } 
	  single { 
		AuthRepositoryImpl(get(),get())
	  }.binds(arrayOf(com.renlaren.moscow2025.domain.interfaces.AuthRepository::class,com.renlaren.moscow2025.data.base.BaseRepository::class))
	  single { 
		FCMRepositoryImpl(get())
	  }.binds(arrayOf(com.renlaren.moscow2025.domain.interfaces.FCMRepository::class,com.renlaren.moscow2025.data.base.BaseRepository::class))
	  single { 
		GalleryRepositoryImpl(get())
	  }.bind(com.renlaren.moscow2025.domain.interfaces.GalleryRepository::class)
	  single { 
		com.renlaren.moscow2025.data.repImplementations.ResumeRepositoryImpl(get(),get())
	  }.binds(arrayOf(com.renlaren.moscow2025.domain.interfaces.resumes.ResumeRepository::class,com.renlaren.moscow2025.data.base.BaseRepository::class))
	  single { 
		UserRepositoryImpl(get(),get())
	  }.binds(arrayOf(com.renlaren.moscow2025.domain.interfaces.UserRepository::class,com.renlaren.moscow2025.data.base.BaseRepository::class))
}

/**
 * The DataModule receiver is ignored, and each call builds a new Module.
 */
public fun com.renlaren.moscow2025.common.di.DataModule.getModule(): Module = getCom_renlaren_moscow2025_common_di_DataModule()
