/*
 * Turns domain login and registration data into request objects carrying only email and password;
 * Java sees these on AuthDtosKt.
 */
@file:JvmName("AuthDtosKt")

package com.renlaren.moscow2025.data.dto

import com.renlaren.moscow2025.domain.models.LoginData
import com.renlaren.moscow2025.domain.models.RegisterData

fun LoginData.mapToData(): UserLoginRequest {
    return UserLoginRequest(email, this.password)
}

fun RegisterData.mapToData(): UserRegisterRequest {
    return UserRegisterRequest(this.email, password)
}
