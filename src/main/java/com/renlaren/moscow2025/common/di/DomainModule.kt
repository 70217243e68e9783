package com.renlaren.moscow2025.common.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin module collecting the annotated definitions found in the domain package.
 */
@Module
@ComponentScan("com.renlaren.moscow2025.domain")
class DomainModule
