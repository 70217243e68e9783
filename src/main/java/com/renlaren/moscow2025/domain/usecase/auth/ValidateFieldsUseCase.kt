/*
 * Validates input for the profile editing, profile completion, sign-up, login and resume forms.
 * Each validate method returns a ValidationResult keyed by AuthField or ResumeField, with one
 * Russian message per failing field. Failures are collected with buildMap, so each field appears
 * at most once, and a later put for the same key replaces an earlier one. Email and phone checks
 * rely on Android's Patterns regexes, while the password rules live in validatePassword, which
 * sign-up and login share.
 */
package com.renlaren.moscow2025.domain.usecase.auth

import android.util.Patterns
import com.renlaren.moscow2025.domain.models.AuthField
import com.renlaren.moscow2025.domain.models.Education
import com.renlaren.moscow2025.domain.models.ExperienceType
import com.renlaren.moscow2025.domain.models.PhoneNumberPattern
import com.renlaren.moscow2025.domain.models.Project
import com.renlaren.moscow2025.domain.models.ResumeField
import com.renlaren.moscow2025.domain.models.WorkExperience
import org.koin.core.annotation.Single

@Single
class ValidateFieldsUseCase() {

    /**
     * Precondition: chosenPattern must be non-null or the !! throws. An empty phone is accepted.
     */
    fun validateProfile(
        chosenPattern: PhoneNumberPattern?,
        firstName: String,
        lastName: String,
        email: String,
        phone: String
    ): ValidationResult<AuthField> {
        val errors = buildMap {
            if (firstName.isBlank()) put(AuthField.FirstName, "Введите имя")
            if (lastName.isBlank()) put(AuthField.LastName, "Введите фамилию")
            if (!isEmailValid(email)) put(AuthField.Email, "Некорректный email")
            // The '0' placeholders in the pattern are counted as the expected digit count; for
            // example, a pattern with ten zeros gives 10.
            val patternDigitCount = chosenPattern!!.pattern.count { it == '0' }
            // A phone error is recorded only when the phone is non-blank, fails Patterns.PHONE and
            // its length also differs from that count. Satisfying either check is enough to pass.
            if (phone.isNotBlank() && !isPhoneValid(phone) && phone.length != patternDigitCount) {
                put(AuthField.Phone, "Некорректный номер телефона")
            }
        }
        return ValidationResult(errors)
    }

    /**
     * Works like validateProfile without the email check, and has the same non-null pattern
     * precondition.
     */
    fun validateFillProfile(
        chosenPattern: PhoneNumberPattern?,
        firstName: String,
        lastName: String,
        phone: String
    ): ValidationResult<AuthField> {
        val errors = buildMap {
            if (firstName.isBlank()) put(AuthField.FirstName, "Введите имя")
            if (lastName.isBlank()) put(AuthField.LastName, "Введите фамилию")
            val patternDigitCount = chosenPattern!!.pattern.count { it == '0' }
            if (phone.isNotBlank() && !isPhoneValid(phone) && phone.length != patternDigitCount) {
                put(AuthField.Phone, "Некорректный номер телефона")
            }
        }
        return ValidationResult(errors)
    }

    fun validateSignUp(
        email: String,
        password: String,
        confirmPassword: String
    ): ValidationResult<AuthField> {
        val errors = buildMap {
            if (!isEmailValid(email)) put(AuthField.Email, "Некорректный email")
            // Only the first failing password rule is reported.
            validatePassword(password)?.let { put(AuthField.Password, it) }
            // Both ConfirmPassword checks write to one key, so a mismatch overwrites the blank
            // message. For example, password "Abc1!xyz" with an empty confirmation ends with
            // "Пароли не совпадают", while two empty strings keep "Повторите пароль".
            if (confirmPassword.isBlank()) put(AuthField.ConfirmPassword, "Повторите пароль")
            if (password != confirmPassword) put(
                AuthField.ConfirmPassword,
                "Пароли не совпадают"
            )
        }
        return ValidationResult(errors)
    }

    fun validateLogin(email: String, password: String): ValidationResult<AuthField> {
        val errors = buildMap {
            if (!isEmailValid(email)) put(AuthField.Email, "Некорректный email")
            validatePassword(password)?.let { put(AuthField.Password, it) }
        }
        return ValidationResult(errors)
    }

    /**
     * Top-level text fields are flagged when blank, except city, which uses isEmpty, so only a
     * zero-length city is flagged.
     */
    fun validateResume(
        about: String,
        position: String,
        experience: ExperienceType?,
        keySkills: List<String>,
        city: String,
        workExperience: List<WorkExperience>,
        education: List<Education>,
        projects: List<Project>
    ): ValidationResult<ResumeField> {
        val errors = buildMap {
            if (about.isBlank()) put(
                ResumeField.About,
                "Без этого мы не сможем рассчитать вашу ЗП"
            )

            if (position.isBlank()) put(
                ResumeField.Position,
                "Без этого мы не сможем рассчитать вашу ЗП"
            )
            if (experience == null) put(
                ResumeField.Experience,
                "Без этого мы не сможем рассчитать вашу ЗП"
            )
            if (keySkills.isEmpty()) put(
                ResumeField.KeySkills,
                "Укажите хотя бы один навык"
            )
            if (city.isEmpty()) put(
                ResumeField.City,
                "Без этого мы не сможем рассчитать вашу ЗП"
            )
            // Errors for list entries carry the entry's index in its list, so entries 0 and 1 get
            // separate keys. Empty lists add no errors.
            workExperience.forEachIndexed { index, exp ->
                if (exp.place.isBlank()) put(
                    ResumeField.WorkExperiencePlace(index),
                    "Без этого мы не сможем рассчитать вашу ЗП"
                )
                if (exp.description.isBlank()) put(
                    ResumeField.WorkExperienceDescription(index),
                    "Без этого мы не сможем рассчитать вашу ЗП"
                )
                if (exp.monthDuration == null) put(
                    ResumeField.WorkExperienceMonthDuration(index),
                    "Введите корректное число"
                )
            }
            education.forEachIndexed { index, ed ->
                if (ed.place.isBlank()) put(
                    ResumeField.EducationPlace(index),
                    "Без этого мы не сможем рассчитать вашу ЗП"
                )
                if (ed.description.isBlank()) put(
                    ResumeField.EducationDescription(index),
                    "Без этого мы не сможем рассчитать вашу ЗП"
                )
                if (ed.specialization.isBlank()) put(
                    ResumeField.EducationSpecialization(index),
                    "Без этого мы не сможем рассчитать вашу ЗП"
                )
            }
            projects.forEachIndexed { index, pr ->
                if (pr.name.isBlank()) put(
                    ResumeField.ProjectName(index),
                    "Без этого мы не сможем рассчитать вашу ЗП"
                )
                if (pr.description.isBlank()) put(
                    ResumeField.ProjectDescription(index),
                    "Без этого мы не сможем рассчитать вашу ЗП"
                )
            }
        }
        return ValidationResult(errors)
    }

    /**
     * The rules run in order and only the first failure is returned, with null meaning the
     * password passes. "abcdefgh" fails the uppercase rule, "Abcdefgh" the digit rule, "Abcdefg1"
     * the special-character rule, and "Abcdef1!" passes.
     */
    fun validatePassword(password: String): String? = when {
        password.length < 8 -> "Пароль должен быть не менее 8 символов"
        !password.any { it.isUpperCase() } -> "Пароль должен содержать хотя бы одну заглавную букву"
        !password.any { it.isDigit() } -> "Пароль должен содержать хотя бы одну цифру"
        // Any character that is neither a letter nor a digit counts as special, including a space.
        !password.any { !it.isLetterOrDigit() } -> "Пароль должен содержать хотя бы один специальный символ"
        else -> null
    }

    private fun isEmailValid(email: String): Boolean {
        return email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isPhoneValid(phone: String): Boolean {
        // Only the regex match is checked here; the comparison with the pattern's digit count
        // happens in the callers.
        return Patterns.PHONE.matcher(phone).matches()
    }
}
