/*
 * Backs the profile screen. update() loads the phone patterns and the signed-in user, splits the
 * stored phone into a pattern and its local digits, and writes the result both to the form and to
 * realState. madeChanges compares the two to tell whether the user has edited anything. submit()
 * validates the form, sends the update and then calls update() again. Avatar bytes, gallery paging
 * and logout are handled alongside but do not affect madeChanges.
 */
package com.renlaren.moscow2025.presentation.screens.profile

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map

import coil.ImageLoader
import coil.request.ImageRequest

import com.renlaren.moscow2025.data.data_providers.PhoneNumberPatternsProvider
import com.renlaren.moscow2025.domain.interfaces.GalleryRepository
import com.renlaren.moscow2025.domain.models.AuthField
import com.renlaren.moscow2025.domain.models.UpdateUserData
import com.renlaren.moscow2025.domain.usecase.GetDefaultPhoneNumberPatternUseCase
import com.renlaren.moscow2025.domain.usecase.auth.GetUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.LogOutUseCase
import com.renlaren.moscow2025.domain.usecase.auth.UpdateUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase
import com.renlaren.moscow2025.presentation.screens.fillProfile.UIPhoneNumberPattern
import com.renlaren.moscow2025.presentation.screens.fillProfile.mapToUI
import com.renlaren.moscow2025.presentation.utils.convertNumberToPattern
import com.renlaren.moscow2025.presentation.utils.toByteArray
import com.renlaren.moscow2025.presentation.utils.UIState
import com.renlaren.moscow2025.presentation.utils.base.BaseViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class ProfileScreenViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val validateFieldsUseCase: ValidateFieldsUseCase,
    private val logOutUseCase: LogOutUseCase,
    private val getDefaultPhoneNumberPatternUseCase: GetDefaultPhoneNumberPatternUseCase,
    galleryRepository: GalleryRepository,
) : BaseViewModel() {

    /**
     * Set by selectImage and read later by post(context); nothing here clears it after a post.
     */
    var currentPhoto: Uri? = null

    private val _formStateProfile = MutableStateFlow(ProfileFormState())
    val formStateProfile: StateFlow<ProfileFormState> = _formStateProfile

    private val _profileState: MutableStateFlow<UIState<String>> = MutableUIStateFlow()
    val profileState: StateFlow<UIState<String>> = _profileState

    val chosenPattern = mutableStateOf<UIPhoneNumberPattern?>(null)
    val phoneNumberPatterns: SnapshotStateList<UIPhoneNumberPattern> = mutableStateListOf()
    /**
     * Snapshot of the last values loaded from the user. It starts equal to the initial form, so
     * madeChanges is false before anything loads.
     */
    private val realState = MutableStateFlow(_formStateProfile.value)
    /**
     * Only these four fields are compared, so avatar and error changes never count as edits. It
     * starts lazily, so the value tracks edits only once something collects it and reads false
     * until then.
     */
    val madeChanges = combine(_formStateProfile, realState) { current, real ->
        current.phone != real.phone ||
                current.firstName != real.firstName ||
                current.lastName != real.lastName ||
                current.email != real.email
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    init {
        update()
    }

    /**
     * Restores the four compared fields from the snapshot and leaves avatar and errors as they
     * are.
     */
    fun reset() {
        if (madeChanges.value)
            _formStateProfile.update {
                it.copy(
                    email = realState.value.email,
                    firstName = realState.value.firstName,
                    lastName = realState.value.lastName,
                    phone = realState.value.phone

                )
            }
    }

    /**
     * Dropping this field's key from errors hides its message as soon as the user types. The name
     * handlers below follow the same rule.
     */
    fun onEmailChange(value: String) {
        _formStateProfile.update {
            it.copy(
                email = value,
                errors = it.errors - AuthField.Email
            )
        }
    }

    fun onFirstNameChange(value: String) {
        _formStateProfile.update {
            it.copy(
                firstName = value,
                errors = it.errors - AuthField.FirstName
            )
        }
    }

    fun onLastNameChange(value: String) {
        _formStateProfile.update {
            it.copy(
                lastName = value,
                errors = it.errors - AuthField.LastName
            )
        }
    }

    fun onPhoneChange(value: String) {
        // Each '0' in the pattern counts as one digit slot. For a pattern "(000) 000", typing
        // "12-34 5678" keeps "123456". With no pattern chosen there is no limit.
        val max = chosenPattern.value?.pattern?.count { it == '0' } ?: Int.MAX_VALUE
        val digitsOnly = value.filter { it.isDigit() }.take(max)
        _formStateProfile.update {
            it.copy(
                phone = digitsOnly,
                errors = it.errors - AuthField.Phone
            )
        }
    }

    /**
     * Loads currentPhoto through a new Coil loader. Only a BitmapDrawable result reaches
     * post(bitmap); any other result ends the call silently.
     */
    fun post(context: Context) {

        viewModelScope.launch {
            val loader = ImageLoader(context)

            val request = ImageRequest
                .Builder(
                    context = context,
                )
                .data(currentPhoto)
                .build()

            val result = loader.execute(request).drawable
            val bitmap = (result as? BitmapDrawable)?.bitmap ?: return@launch
            post(bitmap)
        }
    }

    /**
     * The avatar is kept as bytes in the form state. It is not compared by madeChanges and not
     * included in the UpdateUserData that submit sends.
     */
    fun post(bitmap: Bitmap) {
        viewModelScope.launch {

            _formStateProfile.update {
                it.copy(
                    avatar = bitmap.toByteArray()
                )
            }
        }
    }

    fun clearAvatar() {
        viewModelScope.launch {

            _formStateProfile.update {
                it.copy(
                    avatar = null
                )
            }
        }
    }

    fun selectImage(photo: Uri) {
        currentPhoto = photo
    }

    /**
     * Validates against the currently chosen pattern, so the phone rules follow whichever pattern
     * is selected.
     */
    fun submit() {
        viewModelScope.launch {
            val validationResult = validateFieldsUseCase.validateProfile(
                chosenPattern = chosenPattern.value?.mapToDomain(),
                firstName = _formStateProfile.value.firstName,
                lastName = _formStateProfile.value.lastName,
                email = _formStateProfile.value.email,
                phone = _formStateProfile.value.phone,
            )

            val currentErrors = validationResult.errors.toMutableMap()

            // The new error map replaces the old one entirely, and the request is skipped.
            if (currentErrors.isNotEmpty()) {
                _formStateProfile.update { it.copy(errors = currentErrors) }
                return@launch
            }

            _profileState.emit(UIState.Loading())
            // The form holds only local digits, so they are formatted with the chosen pattern
            // before sending. Without a pattern the raw digits are sent.
            val phone = chosenPattern.value?.mapToDomain()?.let {
                convertNumberToPattern(
                    it, _formStateProfile.value.phone
                )
            } ?: _formStateProfile.value.phone
            val response = updateUserUseCase.invoke(
                UpdateUserData(
                    email = _formStateProfile.value.email,
                    firstName = _formStateProfile.value.firstName,
                    lastName = _formStateProfile.value.lastName,
                    phone = phone,
                )
            )
            // Reduces the successful response to the user id, so profileState carries a String.
            collectRequest(
                response.fold(
                    onSuccess = { Result.success(it.id) },
                    onFailure = { Result.failure(it) }),
                _profileState)
            // Runs whether the request succeeded or failed. It overwrites the form with stored
            // values and refreshes realState, which makes madeChanges false again.
            update()
        }
    }

    /**
     * onDone is called only after the logout call has returned.
     */
    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            logOutUseCase.invoke()
            onDone()
        }
    }

    /**
     * Does nothing to the form when no user comes back.
     */
    fun update() {
        viewModelScope.launch {
            // Must run first, because the matching below searches phoneNumberPatterns.
            loadPhonePatterns()
            val user = getUserUseCase.invoke().getOrNull()
            if (user != null) {
                val digitsFromDb = (user.phone ?: "").filter { it.isDigit() }
                // The first pattern whose country-code digits prefix the stored digits wins, so
                // list order decides between overlapping codes. For example, "+7 912 345 67 89"
                // gives "79123456789", which matches a code "+7".
                val matchedPattern = phoneNumberPatterns.find { pattern ->
                    val codeDigits = pattern.countryCode.filter { it.isDigit() }
                    digitsFromDb.startsWith(codeDigits) && digitsFromDb.length >= codeDigits.length
                }
                // Falls back to the default pattern, then to the first listed one.
                val effectivePattern = matchedPattern ?: getDefaultPhoneNumberPatternUseCase.execute()?.mapToUI() ?: phoneNumberPatterns.firstOrNull()
                if (effectivePattern != null) chosenPattern.value = effectivePattern
                // The stored number carries the country code; the form holds only the local part
                val withoutCode = effectivePattern?.let {
                    val codeDigits = it.countryCode.filter { ch -> ch.isDigit() }
                    if (digitsFromDb.startsWith(codeDigits)) digitsFromDb.drop(codeDigits.length) else digitsFromDb
                } ?: digitsFromDb
                // Uses the same slot limit as onPhoneChange, so loaded and typed numbers are
                // clipped alike.
                val max = effectivePattern?.pattern?.count { it == '0' } ?: Int.MAX_VALUE
                val clipped = withoutCode.take(max)
                _formStateProfile.update {
                    it.copy(
                        email = user.email,
                        firstName = user.firstName ?: "",
                        lastName = user.lastName ?: "",
                        phone = clipped
                    )
                }
                // Taken after the form update, so the snapshot matches the form exactly.
                realState.emit(_formStateProfile.value)
            }
        }
    }

    /**
     * Turns each MediaStore image id into a content Uri under external images, page by page.
     */
    val galleryItems: Flow<PagingData<Uri>> = galleryRepository.getImagesIds().map {
        it.map { id ->
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        }
    }

    /**
     * Clears the list before refilling it, so repeated update calls do not duplicate entries. The
     * default is applied only when no pattern is chosen yet, and update may replace it with the
     * matched pattern afterwards.
     */
    private fun loadPhonePatterns() {
        phoneNumberPatterns.clear()
        val patterns = PhoneNumberPatternsProvider.phoneNumberPatterns.map { it.mapToUI() }
        phoneNumberPatterns.addAll(patterns)
        if (chosenPattern.value == null) {
            chosenPattern.value = getDefaultPhoneNumberPatternUseCase.execute()?.mapToUI()
                ?: phoneNumberPatterns.firstOrNull()
        }
    }
}
