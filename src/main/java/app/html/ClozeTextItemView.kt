/*
 * Shows a cloze question with free-text blanks as one tappable text view, either for typing
 * answers or as a coloured review of them. setUp writes each label followed by a "_______" marker
 * and its content into an HTML string, then parses it. Single-choice text is parsed twice, so
 * image markup loads through HtmlImageGetter. A second pass walks the markers in order to place
 * colour or InputSpan spans. The markers are then deleted, leaving a marker only where a blank is
 * empty. InputSpan reads its bounds from the view's text on each tap and opens a dialog to enter
 * or clear the answer.
 */
package app.html

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.model2.TextQuestion
import com.selmetec.iss.R

/**
 * Text view for one free-text cloze question; it is also its own image listener, so loaded images
 * are sized to the parent and redrawn.
 */
class ClozeTextItemView(
    context: Context,
    val listener: TextClozeListener
) : AppCompatTextView(context, null), HtmlImageGetter.ImageListener {

    /**
     * Carries the parsed text between the build, span and cleanup phases of setUp and is assigned
     * only there, so reading it before the first setUp throws.
     */
    lateinit var spannableStringBuilder: SpannableStringBuilder

    init {
        // Настраиваем параметры view
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // setMargins takes pixels, so these margins are 8 px, not 8 dp.
            setMargins(8, 8, 8, 8)
        }

        // Without a link movement method, taps would never reach InputSpan.onClick.
        movementMethod = LinkMovementMethod()
    }

    /**
     * Created on first use, which happens only for single-choice questions; the getter calls back
     * into this view.
     */
    private val htmlImageGetter by lazy { HtmlImageGetter(this) }

    /**
     * Rebuilds the whole text from item on each call; the markers let the later passes find the
     * blanks in order after HTML parsing has shifted the offsets.
     */
    fun setUp(item: TextQuestion) {
        val builder = StringBuilder()
        // Indexes of blanks that are not written; the span pass skips them so it stays in step
        // with the markers actually present.
        val emptyItems = mutableListOf<Int>()
        val colorTotalBlack = ContextCompat.getColor(context, R.color.total_black)

        // Сборка HTML
        for (testItemIndex in item.labels.indices) {
            // Обработка текста в зависимости от типа вопроса
            val partOfText = if (item.isSingleChoice()) {
                // For single-choice questions only the HTML break followed by CRLF is removed; any
                // other raw newline is treated as plain whitespace when parsed.
                item.labels[testItemIndex].replace("<br />\r\n", "")
            } else {
                // Other questions first drop "<br />\r\n" and then turn the remaining CRLF or LF
                // into "<br />" so those breaks survive parsing. Example: "a\r\nb" becomes "a<br
                // />b".
                item.labels[testItemIndex]
                    .replace("<br />\r\n", "")
                    .replace("\r\n", "<br />")
                    .replace("\n", "<br />")
            }
            // The label is appended before its blank, so blank i comes right after part i.
            builder.append(partOfText)

            // Определяем, нужно ли отображать текстовое поле
            val shouldShowTextField = item.maxPoints[testItemIndex] != 0

            if (shouldShowTextField) {
                if (item.required) { // Режим проверки
                    when {
                        // The order of the checks matters: a correct answer is handled before the
                        // wrong and empty cases.
                        item.isCorrectAnswer(testItemIndex) -> {
                            builder.append(" ")
                                .append("_______")
                                .append(item.getPlaceholder(testItemIndex))
                                .append(" ")
                        }

                        item.isWrongAnswer(testItemIndex) -> {
                            // Writes the placeholder, a slash and then the explanation, e.g.
                            // "_______cat/dog"; each piece gets its own colour later.
                            builder.append(" ")
                                .append("_______")
                                .append(item.getPlaceholder(testItemIndex))
                                .append("/")
                                .append(item.getExplanation(testItemIndex))
                                .append(" ")
                        }

                        item.isPlaceholderEmpty(testItemIndex) -> {
                            // Only the explanation is written, because there is no placeholder to
                            // show.
                            builder.append(" ")
                                .append("_______")
                                .append(item.getExplanation(testItemIndex))
                                .append(" ")
                        }
                    }
                } else { // Режим ввода ответа
                    // Escaping makes typed characters such as "<" show literally. Single-choice
                    // text is parsed twice, so it is escaped twice: "a<b" becomes "a&lt;b" and
                    // then "a&amp;lt;b", which the two parses turn back into "a<b".
                    val escapedAnswer = Html.escapeHtml(item.getAnswer(testItemIndex))
                    builder.append(" ")
                        .append("_______")
                        .append(
                            if (item.isSingleChoice()) Html.escapeHtml(escapedAnswer)
                            else escapedAnswer
                        )
                        .append(" ")
                }
            } else {
                emptyItems.add(testItemIndex)
            }
        }

        // Конвертируем HTML
        val isSingleChoice = item.isSingleChoice()
        // The second parse for single-choice questions handles markup that the first parse only
        // unescaped, and loads images through the image getter.
        var spanned: Spanned = Html.fromHtml(builder.toString())
        if (isSingleChoice) {
            spanned = Html.fromHtml(spanned.toString(), htmlImageGetter, null)
        }
        // The cast relies on Html.fromHtml returning a SpannableStringBuilder, which the span and
        // delete steps need in order to edit the text in place.
        spannableStringBuilder = spanned as SpannableStringBuilder

        // Добавление спанов
        var startItemSearchIndex = 0
        // Walks the same indexes as the build loop; startItemSearchIndex only moves forward, so
        // each marker is matched once.
        for (testItemIndex in item.labels.indices) {
            // An IndexOutOfBoundsException while handling one blank is logged, and the loop
            // carries on with the next blank.
            try {
                if (testItemIndex !in emptyItems) {
                    if (item.required) {
                        // These colours depend only on resources, so fetching them for each blank
                        // gives the same values every time.
                        val colorMistake = ContextCompat.getColor(context, R.color.test_red)
                        val colorTeacher = ContextCompat.getColor(context, R.color.test_blue)
                        val colorCorrect = ContextCompat.getColor(context, R.color.test_green)

                        // Starting each lookup right after the marker stops the placeholder or
                        // explanation from matching text earlier in the label.
                        startItemSearchIndex =
                            spannableStringBuilder.indexOf("_______", startItemSearchIndex)
                                .let { if (it >= 0) it + 7 else it }

                        when {
                            item.isCorrectAnswer(testItemIndex) -> {
                                val posHint = item.getPlaceholder(testItemIndex).let { hint ->
                                    spannableStringBuilder.indexOf(hint, startItemSearchIndex)
                                }

                                // If the placeholder is not found, the search position stays where
                                // it was; otherwise the next lookup starts after the coloured
                                // text.
                                if (posHint >= 0) {
                                    spannableStringBuilder.setSpan(
                                        ForegroundColorSpan(colorCorrect),
                                        posHint,
                                        posHint + item.getPlaceholder(testItemIndex).length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    startItemSearchIndex =
                                        posHint + item.getPlaceholder(testItemIndex).length
                                }
                            }

                            item.isWrongAnswer(testItemIndex) -> {
                                val posMistake =
                                    item.getPlaceholder(testItemIndex).let { hint ->
                                        spannableStringBuilder.indexOf(hint, startItemSearchIndex)
                                    }

                                // Moving past a found placeholder makes the slash search start
                                // after it, so a slash inside the placeholder is not taken as the
                                // separator.
                                if (posMistake >= 0) {
                                    spannableStringBuilder.setSpan(
                                        ForegroundColorSpan(colorMistake),
                                        posMistake,
                                        posMistake + item.getPlaceholder(testItemIndex).length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    startItemSearchIndex =
                                        posMistake + item.getPlaceholder(testItemIndex).length
                                }

                                // Окрашиваем разделитель
                                val midIndex = spannableStringBuilder.indexOf("/", startItemSearchIndex)
                                // Only the first slash after the placeholder is coloured. Example:
                                // "cat/dog" at offset 20 gives red 20..23, black 23..24 and blue
                                // 24..27.
                                if (midIndex >= 0) {
                                    spannableStringBuilder.setSpan(
                                        ForegroundColorSpan(colorTotalBlack),
                                        midIndex,
                                        midIndex + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    startItemSearchIndex = midIndex + 1
                                }

                                val posTeacher = item.getExplanation(testItemIndex).let { desc ->
                                    spannableStringBuilder.indexOf(desc, startItemSearchIndex)
                                }
                                // The explanation is searched after the separator, so it cannot
                                // match the placeholder in front of it.
                                if (posTeacher >= 0) {
                                    spannableStringBuilder.setSpan(
                                        ForegroundColorSpan(colorTeacher),
                                        posTeacher,
                                        posTeacher + item.getExplanation(testItemIndex).length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    startItemSearchIndex =
                                        posTeacher + item.getExplanation(testItemIndex).length
                                }
                            }

                            item.isPlaceholderEmpty(testItemIndex) -> {
                                val posTeacher = item.getExplanation(testItemIndex).let { desc ->
                                    spannableStringBuilder.indexOf(desc, startItemSearchIndex)
                                }
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(colorTeacher),
                                    posTeacher,
                                    posTeacher + item.getExplanation(testItemIndex).length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // Moves the search past this explanation before the next blank is
                                // handled.
                                startItemSearchIndex =
                                    posTeacher + item.getExplanation(testItemIndex).length
                            }
                        }
                    } else {
                        // Добавляем кликабельные спаны
                        val itemIndex = spannableStringBuilder.indexOf("_______", startItemSearchIndex)
                        // The span length uses the raw answer, because parsing undoes the escaping
                        // and leaves the same number of characters. Example: a marker at 12 and
                        // the answer "cat" give 12..22.
                        if (itemIndex != -1) {
                            // The span starts on the marker, so once the marker is deleted below
                            // it covers only the answer text.
                            spannableStringBuilder.setSpan(
                                InputSpan(testItemIndex),
                                itemIndex,
                                itemIndex + 7 + item.getAnswer(testItemIndex).length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // Uses the same range as the InputSpan, so the whole tappable blank is
                            // drawn in black.
                            spannableStringBuilder.setSpan(
                                ForegroundColorSpan(colorTotalBlack),
                                itemIndex,
                                itemIndex + 7 + item.getAnswer(testItemIndex).length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // Moving past this blank means the next search cannot match the same
                            // marker again.
                            startItemSearchIndex =
                                itemIndex + 7 + item.getAnswer(testItemIndex).length
                        } else {
                            // With no marker left there are no more blanks to attach spans to, so
                            // the loop stops.
                            break
                        }
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.e("TextTestItemView", "setUp", e)
            }
        }

        // Очистка технических маркеров
        var cnt = 0
        // Markers are deleted only after all spans are placed; SpannableStringBuilder shifts the
        // existing spans on each delete.
        while (true) {
            cnt = spannableStringBuilder.indexOf("_______", cnt)
            if (cnt != -1) {
                // A space right after the marker means the answer is empty, so the marker stays as
                // a visible, tappable line. Otherwise it is deleted, and cnt stays put to check
                // the text that moved into its place.
                if (spannableStringBuilder[cnt + 7] == ' ') {
                    cnt += 7
                } else {
                    spannableStringBuilder = spannableStringBuilder.delete(cnt, cnt + 7)
                }
            } else {
                break
            }
        }

        // With the SPANNABLE buffer type, text is returned as a Spannable, which InputSpan.onClick
        // casts it to.
        setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    // HtmlImageGetter.ImageListener implementation
    override fun onImageLoaded() {
        // Setting the current text again lays the view out afresh, so images that have finished
        // loading get measured and drawn.
        setText(text)
    }

    override fun toDrawable(bitmap: Bitmap): BitmapDrawable {
        // Using this view's resources gives the drawable the screen's density.
        return BitmapDrawable(resources, bitmap)
    }

    override fun getMaxDisplayWidth(): Int {
        // Images are limited to the parent's width; the cast assumes the view is attached to a
        // View parent.
        return (parent as View).width
    }

    /**
     * Clickable span over one answer blank; blankIndex is the label index it was created for.
     */
    inner class InputSpan(@JvmField val blankIndex: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Получаем границы нажатого спана
            val spannable = text as Spannable
            // The bounds are read at click time because marker deletion and earlier edits move the
            // span after setUp placed it.
            val spanStart = spannable.getSpanStart(this)
            val spanEnd = spannable.getSpanEnd(this)
            // The text inside the bounds is the blank's current content, which is used below to
            // prefill the field.
            val spannableText = spannable.subSequence(spanStart, spanEnd)

            // Подготовка части диалога для ввода ответа
            val answerField = EditText(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(8, 8, 8, 8)
                }
                // An empty blank's span still covers its marker, so a span containing the marker
                // opens with an empty field; the same span bounds and this span go to both dialog
                // button listeners.
                setSingleLine()
                // Подставляем предыдущий введенный ответ пользователя
                setText(if (spannableText.toString().contains("_______")) "" else spannableText)
            }

            // Формируем диалог
            AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.test_write_answer))
                .setView(answerField)
                .setPositiveButton(
                    context.getString(R.string.enter),
                    ReplaceTextClickListener(answerField, this@ClozeTextItemView, spanStart, spanEnd, this)
                )
                .setNegativeButton(
                    context.getString(R.string.clear),
                    ClearBlankClickListener(this@ClozeTextItemView, spanStart, spanEnd, this)
                )
                .show()
        }
    }

    /**
     * Declares no members; an instance is only stored in listener.
     */
    interface TextClozeListener
}
