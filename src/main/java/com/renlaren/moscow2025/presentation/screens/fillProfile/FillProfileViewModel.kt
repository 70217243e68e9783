/*
 * Holds the state of a profile-completion form and sends it as a user update. Name and phone edits
 * write into one form state flow and clear that field's error, with the phone reduced to digits
 * and capped by the chosen pattern. An avatar is picked as a gallery Uri, loaded into a bitmap and
 * stored as bytes in the form state. submit validates, emits Loading, formats the phone with the
 * current pattern and passes the update result with _profileFillState to collectRequest. Gallery
 * images come from paged ids turned into MediaStore content Uris.
 */
package com.renlaren.moscow2025.presentation.screens.fillProfile

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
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
import com.renlaren.moscow2025.domain.usecase.auth.UpdateUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase
import com.renlaren.moscow2025.presentation.utils.UIState
import com.renlaren.moscow2025.presentation.utils.base.BaseViewModel
import com.renlaren.moscow2025.presentation.utils.convertNumberToPattern
import com.renlaren.moscow2025.presentation.utils.toByteArray

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class FillProfileViewModel(
    private val updateUserUseCase: UpdateUserUseCase,
    private val validateFieldsUseCase: ValidateFieldsUseCase,
    private val getDefaultPhoneNumberPatternUseCase: GetDefaultPhoneNumberPatternUseCase,
    private val galleryRepository: GalleryRepository,
) : BaseViewModel() {

    /**
     * Single source of form data; every handler replaces it with a copy, so concurrent updates go
     * through update rather than assignment.
     */
    private val _formStateFillProfile = MutableStateFlow(FillProfileFormState())
    val formStateFillProfile: StateFlow<FillProfileFormState> = _formStateFillProfile

    private val _profileFillState = MutableUIStateFlow<String>()
    val profileFillState: StateFlow<UIState<String>> = _profileFillState

    /**
     * selectImage only records the choice; the form's avatar does not change until post(context)
     * loads this Uri.
     */
    var currentPhoto: Uri? = null

    /**
     * Each id becomes a content Uri under the external images collection, for example id 42 gives
     * EXTERNAL_CONTENT_URI with "/42" appended.
     */
    val galleryItems: Flow<PagingData<Uri>> = galleryRepository.getImagesIds().map { pagingData ->
        pagingData.map { id ->
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        }
    }

    /**
     * When null, onPhoneChange keeps every digit and submit sends no phone at all.
     */
    val currentPattern = mutableStateOf<UIPhoneNumberPattern?>(null)
    val phoneNumberPatterns = mutableStateListOf<UIPhoneNumberPattern>()

    fun onFirstNameChange(value: String) {
        // Removing only this field's key hides its error as soon as the user edits it, while other
        // fields' errors stay.
        _formStateFillProfile.update {
            it.copy(
                firstName = value,
                errors = it.errors - AuthField.FirstName
            )
        }
    }

    fun onLastNameChange(value: String) {
        _formStateFillProfile.update {
            it.copy(
                lastName = value,
                errors = it.errors - AuthField.LastName
            )
        }
    }

    fun onPhoneChange(value: String) {
        // Each '0' in the pattern is a digit placeholder, so it caps the number of digits kept
        val count = currentPattern.value?.pattern?.count { it == '0' } ?: Int.MAX_VALUE
        // With pattern "000-0000" (seven zeros), input "555-12345" gives digits "55512345",
        // trimmed to "5551234".
        val onlyDigits = value.filter { it.isDigit() }.take(count)
        _formStateFillProfile.update {
            it.copy(
                phone = onlyDigits,
                errors = it.errors - AuthField.Phone
            )
        }
    }

    fun post(context: Context) {
        viewModelScope.launch {
            // Loads currentPhoto with Coil, creating a new loader on each call.
            val imageLoader = ImageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(currentPhoto)
                .build()

            val result = imageLoader.execute(request)
            // If the drawable is null or not a BitmapDrawable, the coroutine ends and the avatar
            // stays as it was.
            val bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return@launch

            post(bitmap)
        }
    }

    /**
     * Stores the bitmap as bytes in the form state, replacing any earlier avatar.
     */
    fun post(bitmap: Bitmap) {
        viewModelScope.launch {
            _formStateFillProfile.update {
                it.copy(
                    avatar = bitmap.toByteArray()
                )
            }
        }
    }

    fun clearAvatar() {
        viewModelScope.launch {
            _formStateFillProfile.update {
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
     * Fills the pattern state before the UI first reads it.
     */
    init {
        update()
    }

    fun update() {
        val defPattern = getDefaultPhoneNumberPatternUseCase.execute()
        currentPattern.value = defPattern?.mapToUI()
        // Clearing first keeps repeated calls from duplicating the list.
        phoneNumberPatterns.clear()
        phoneNumberPatterns.addAll(
            PhoneNumberPatternsProvider.phoneNumberPatterns.map { it.mapToUI() }
        )
    }

    fun submit() {
        viewModelScope.launch {
            val firstName = _formStateFillProfile.value.firstName
            val lastName = _formStateFillProfile.value.lastName
            val phone = _formStateFillProfile.value.phone
            // Validates the values read at the start, using the same pattern that will format the
            // phone.
            val validationResult = validateFieldsUseCase.validateFillProfile(
                chosenPattern = currentPattern.value?.mapToDomain(),
                firstName,
                lastName,
                phone
            )
            // On failure the whole error map is replaced, no request is made and profileFillState
            // is left untouched.
            if (validationResult.isValid.not()) {
                _formStateFillProfile.update {
                    it.copy(errors = validationResult.errors)
                }
                return@launch
            }

            _profileFillState.emit(UIState.Loading())

            // Formats the stored digits into the pattern; with no pattern this is null and the
            // digits are not sent.
            val patternPhone = currentPattern.value?.mapToDomain()?.let {
                convertNumberToPattern(it, _formStateFillProfile.value.phone)
            }

            val data = UpdateUserData(
                firstName = _formStateFillProfile.value.firstName,
                lastName = _formStateFillProfile.value.lastName,
                phone = patternPhone
            )
            val result = updateUserUseCase(data)
            // Keeps only the id from the update result as the success payload before
            // collectRequest emits into profileFillState.
            val handledResult = result.map { it.id }
            collectRequest(
                handledResult,
                _profileFillState,
            )
        }
    }
}
