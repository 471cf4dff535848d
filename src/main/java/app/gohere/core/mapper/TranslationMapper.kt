/*
 * Maps a translation, turning the language code into its display name in the default locale.
 */
package app.gohere.core.mapper

import app.gohere.core.model.Translation
import app.gohere.core.network.model.TranslationDto
import java.util.Locale

fun TranslationDto.toTranslationModel(): Translation =
    Translation(
        text = text,
        originalLanguage = Locale(code).displayLanguage,
    )
