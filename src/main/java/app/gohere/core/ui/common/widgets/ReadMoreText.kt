package app.gohere.core.ui.common.widgets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.gohere.core.AppStrings
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * Collapsed text is cut to maxLines with a bold tappable readMoreText at its end; a tap anywhere
 * expands only on that label, and any tap collapses once expanded.
 */
@Composable
fun ReadMoreText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = GohereTheme.colors.textPrimary,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    readMoreText: String = stringResource(AppStrings.read_more)
) {
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val isExpanded = remember { mutableStateOf(false) }
    // Keyed on the text, so a new text value replaces the shown string.
    val annotatedText = remember(text) { mutableStateOf(AnnotatedString(text)) }

    val actualMaxLines = if (isExpanded.value) Int.MAX_VALUE else maxLines

    // Only used to find the label's annotation on tap, so any string works as long as both sides
    // use this value.
    val buttonTag = "buttonTag"

    val actualModifier = modifier.animateContentSize().pointerInput(annotatedText) {
        detectTapGestures { offset ->
            /*
            Handle the click behaviour depending on the state of [isExpanded]:
            a tap collapses the expanded text, otherwise a tap on the button expands it.
            */
            layoutResult.value?.let {
                if (isExpanded.value) isExpanded.value = false
                else{
                    // Maps the tap point to a character index so only taps landing inside the
                    // annotated label range expand.
                    val position = it.getOffsetForPosition(offset)
                    annotatedText.value
                        .getStringAnnotations(position, position)
                        .firstOrNull()
                        ?.also { span ->
                            if (span.tag == buttonTag) { isExpanded.value = true }
                        }
                }
            }
        }
    }


    Text(
        text = annotatedText.value,
        modifier = actualModifier,
        color = color,
        overflow = overflow,
        maxLines = actualMaxLines,
        onTextLayout = { layoutResultParam ->
            /*
            The latest layout is kept in the [layoutResult] state.
            If the layout has produced some visual overflow, it means that [Text] could not
            show the whole content, so the text is cut to make room for the button and
            the button behaviour is added to the annotatedText.
            So the button will be only added if the text is overflowing its max lines bounds.
            When expanded and not overflowing, the whole text is shown.
            */
            layoutResult.value = layoutResultParam
            if (layoutResultParam.hasVisualOverflow) {
                // Cuts from the end of the last visible line enough characters for the label, e.g.
                // line end 120 with "Read more" (9) keeps 111 characters before "… Read more".
                val lastCharIndex = layoutResultParam.getLineEnd(layoutResultParam.lineCount - 1, true)
                val adjustedText = text
                    .take(lastCharIndex - readMoreText.length)
                    .trimEnd() + "… $readMoreText"

                addClickableTextSpans(adjustedText, readMoreText, buttonTag, isExpanded, annotatedText)
            } else {
                // Expanded text still gets a rebuilt annotated string, with an empty label span,
                // so the collapsed label text is dropped.
                if(isExpanded.value) addClickableTextSpans(text, readMoreText, buttonTag, isExpanded, annotatedText)
            }
        },
        style = style
    )
}

private fun addClickableTextSpans(
    adjustedText: String,
    readMoreText: String,
    buttonTag: String,
    isExpanded: MutableState<Boolean>,
    annotatedText: MutableState<AnnotatedString>
) {

    // When expanded the button span is empty and sits at the end of the text.
    val readMoreStartIndex: Int = adjustedText.length - (if (isExpanded.value) "" else readMoreText).length
    // Style and annotation both cover the label's last characters; when expanded the range is
    // empty.
    val readMoreEndIndex: Int = adjustedText.length

    annotatedText.value = buildAnnotatedString {
        append(adjustedText)
        addStyle(SpanStyle(fontWeight = FontWeight.Bold), start = readMoreStartIndex, end = readMoreEndIndex)
        addStringAnnotation(
            tag = buttonTag,
            annotation = "",
            start = readMoreStartIndex,
            end = readMoreEndIndex
        )
    }
}
