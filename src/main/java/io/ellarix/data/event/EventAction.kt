/*
 * Enumerates event actions: SDK calls, errors, Koin container steps, Android activity and fragment
 * lifecycle callbacks, and Compose navigation. Most entries carry a short text code.
 */
package io.ellarix.data.event

/**
 * _encodingChar is null unless given, so ERROR, UNKNOWN, IGNORE and every KOIN_ entry have no
 * code; all given codes differ from each other.
 */
enum class EventAction(val _encodingChar : String? = null){

    SDK_PING("ping"),
    SDK_LOG("log"),
    SDK_TRACE("trace"),
    SDK_PROPERTIES("props"),
    SDK_ISSUE("issue"),

    ERROR,
    UNKNOWN,

    IGNORE,

    KOIN_INIT,
    KOIN_INDEX,
    KOIN_MODULES_LOAD,
    KOIN_EAGER_CREATE,

    KOIN_GET,
    KOIN_CREATE,
    KOIN_PARAM,

    KOIN_SCOPE_CREATE,
    KOIN_SCOPE_DROP,
    KOIN_ERROR,

    /**
     * Activity codes join the aa_ prefix with three letters of the lifecycle step; fragment codes
     * below use af_.
     */
    ANDROID_ACTIVITY_CREATED("aa_cre"),
    ANDROID_ACTIVITY_STARTED("aa_sta"),
    ANDROID_ACTIVITY_RESUMED("aa_res"),
    ANDROID_ACTIVITY_PAUSED("aa_pau"),
    ANDROID_ACTIVITY_STOPPED("aa_sto"),
    ANDROID_ACTIVITY_SAVE_INSTANCE("aa_sav"),
    ANDROID_ACTIVITY_DESTROYED("aa_des"),

    ANDROID_FRAGMENT_ATTACHED("af_att"),
    ANDROID_FRAGMENT_CREATED("af_cre"),
    ANDROID_FRAGMENT_STARTED("af_sta"),
    ANDROID_FRAGMENT_RESUMED("af_res"),
    ANDROID_FRAGMENT_PAUSED("af_pau"),
    ANDROID_FRAGMENT_STOPPED("af_sto"),
    ANDROID_FRAGMENT_VIEW_CREATED("af_vcr"),
    ANDROID_FRAGMENT_DETACHED("af_det"),
    ANDROID_FRAGMENT_DESTROYED("af_des"),

    COMPOSE_NAV_START("cmp_nav_start"),
    COMPOSE_NAV_STOP("cmp_nav_stop"),

}
