/*
 * Groups experience into four ranges: none, one to three, three to six, more than six.
 */
package com.renlaren.moscow2025.domain.models

enum class ExperienceType {
    NoExperience,
    Between1And3,
    Between3And6,
    MoreThan6
}
