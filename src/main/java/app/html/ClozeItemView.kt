/*
 * Shows a cloze item as one tappable text view, either as answer input or as a coloured review of
 * the answers. setUp does the work in fixed phases. It first writes every blank into an HTML
 * string as the marker "_______" plus its content, then parses that string. Next it walks the
 * markers in order to place colour and ChoiceSpan spans, deletes the markers and hands the result
 * to the view. Spans are placed while the markers are still present, because every search anchors
 * on them. ChoiceSpan later reads its own bounds from the view's text when tapped and opens the
 * option dialog.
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
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.dialog.actions.MultiChoiceClickListener
import app.model2.FormFields
import app.ui.DialogClickListener
import com.selmetec.dls.ui.views.HtmlTextView
import com.selmetec.iss.R

/**
 * Text view for one cloze item; it is also its own image listener, so images in single-choice text
 * are sized to the parent and redrawn once loaded.
 */
class ClozeItemView(
    context: Context,
    val listener: ClozeListener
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
        // Without a link movement method, taps would never reach ChoiceSpan.onClick.
        movementMethod = LinkMovementMethod()
    }

    /**
     * Created on first use, which happens only when a single-choice item is parsed; the getter
     * reports back through this view's ImageListener methods.
     */
    private val htmlImageGetter by lazy { HtmlImageGetter(this) }

    /**
     * Rebuilds the whole text from item on each call; each blank is marked with "_______" so the
     * later passes can still find the blanks in order after HTML parsing has shifted the offsets.
     */
    fun setUp(item: FormFields) {
        val builder = StringBuilder()
        // Indexes of blanks that are not written; the span pass skips them so it stays in step
        // with the markers actually present.
        val emptyItems = mutableListOf<Int>()
        val colorTotalBlack = ContextCompat.getColor(context, R.color.total_black)

        // Первый цикл - подготовка текста
        for (testItemIndex in item.paramNames.indices) {
            // Each blank is appended before its text part, so blank i comes just ahead of part i.
            val partOfText = item.paramNames[testItemIndex] as String

            // Определяем, нужно ли отображать текстовое поле
            val shouldShowTextField = if (item.required) {
                item.getDescription(testItemIndex).isNotEmpty()
            } else {
                !item.paramSkipped[testItemIndex]
            }

            if (shouldShowTextField) {
                if (item.required) {
                    // The order of the checks matters: a blank with its disabled flag set is drawn
                    // as correct even if it is also selectable.
                    when {
                        // Верный ответ
                        item.disabledFlags[testItemIndex] -> {
                            builder.append(" ")
                                .append("_______")
                                .append(item.getHint(testItemIndex))
                                .append(" ")
                        }

                        // Выбираемый вариант
                        item.isSelectable(testItemIndex) -> {
                            // Writes the hint, a slash and then the description, e.g.
                            // "_______cat/dog"; the span pass colours these three pieces
                            // separately.
                            builder.append(" ")
                                .append("_______")
                                .append(item.getHint(testItemIndex))
                                .append("/")
                                .append(item.getDescription(testItemIndex))
                                .append(" ")
                        }

                        // Пустое место
                        item.isHintEmpty(testItemIndex) -> {
                            // Only the description is written here, because there is no hint to
                            // show.
                            builder.append(" ")
                                .append("_______")
                                .append(item.getDescription(testItemIndex))
                                .append(" ")
                        }
                    }
                } else {
                    // In answer mode the blank holds the label of the selected option, which may
                    // contain HTML; shownLabelLength later measures how long it is once parsed.
                    builder.append(" ")
                        .append("_______")
                        .append(item.getOptionLabel(item.getSelectedIndex(testItemIndex)))
                        .append(" ")
                }
            } else {
                emptyItems.add(testItemIndex)
            }

            builder.append(partOfText)
        }

        // Конвертируем HTML
        val isSingleChoice = item.isSingleChoice()
        // The first parse turns the markup into text; single-choice text is parsed again with the
        // image getter, so markup that was escaped in the source, e.g. "&lt;img&gt;", becomes a
        // real tag on this second pass.
        var spanned: Spanned = Html.fromHtml(builder.toString())
        if (isSingleChoice) {
            spanned = Html.fromHtml(spanned.toString(), htmlImageGetter, null)
        }
        // The cast relies on Html.fromHtml returning a SpannableStringBuilder, which the span and
        // delete steps below need in order to edit the text in place.
        spannableStringBuilder = spanned as SpannableStringBuilder

        // Второй цикл - добавление спанов
        var startItemSearchIndex = 0
        // Walks the same indexes as the build loop; startItemSearchIndex only moves forward, so
        // each marker and its content are matched once.
        for (testItemIndex in item.paramNames.indices) {
            if (testItemIndex !in emptyItems) {
                if (item.required) {
                    // These colours depend only on resources, so fetching them for each blank
                    // gives the same values every time.
                    val colorMistake = ContextCompat.getColor(context, R.color.test_red)
                    val colorTeacher = ContextCompat.getColor(context, R.color.test_blue)
                    val colorCorrect = ContextCompat.getColor(context, R.color.test_green)

                    // Every lookup starts right after the current blank's marker, so a hint or
                    // description equal to earlier text cannot match before the blank.
                    startItemSearchIndex =
                        spannableStringBuilder.indexOf("_______", startItemSearchIndex)
                            .let { if (it >= 0) it + 7 else it }

                    when {
                        // Обработка верных ответов
                        item.disabledFlags[testItemIndex] -> {
                            // An empty hint matches right after the marker, giving a zero-length
                            // span.
                            val posHint = item.getHint(testItemIndex).let { hint ->
                                spannableStringBuilder.indexOf(hint, startItemSearchIndex)
                            }

                            // If the hint is not found, the search position stays where it was;
                            // otherwise the next lookup starts after the coloured hint.
                            if (posHint >= 0) {
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(colorCorrect),
                                    posHint,
                                    posHint + item.getHint(testItemIndex).length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                startItemSearchIndex = posHint + item.getHint(testItemIndex).length
                            }
                        }

                        // Обработка выбираемых вариантов
                        item.isSelectable(testItemIndex) -> {
                            // Раскрашиваем ошибку
                            val posMistake = item.getHint(testItemIndex).let { hint ->
                                spannableStringBuilder.indexOf(hint, startItemSearchIndex)
                            }

                            // Moving past a found hint makes the slash search below start after
                            // it, so a slash inside the hint is not taken as the separator.
                            if (posMistake >= 0) {
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(colorMistake),
                                    posMistake,
                                    posMistake + item.getHint(testItemIndex).length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                startItemSearchIndex =
                                    posMistake + item.getHint(testItemIndex).length
                            }

                            // Окрашиваем разделитель
                            val midIndex = spannableStringBuilder.indexOf("/", startItemSearchIndex)
                            // Only the first slash after the hint is coloured. Example: "cat/dog"
                            // starting at offset 20 gives red 20..23, black 23..24 and blue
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

                            // Окрашиваем правильный ответ
                            val posTeacher = item.getDescription(testItemIndex).let { desc ->
                                spannableStringBuilder.indexOf(desc, startItemSearchIndex)
                            }

                            // The description is searched after the separator, so it cannot match
                            // the hint text in front of it.
                            if (posTeacher >= 0) {
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(colorTeacher),
                                    posTeacher,
                                    posTeacher + item.getDescription(testItemIndex).length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                startItemSearchIndex =
                                    posTeacher + item.getDescription(testItemIndex).length
                            }
                        }

                        // Обработка пустых мест
                        item.isHintEmpty(testItemIndex) -> {
                            val posTeacher = item.getDescription(testItemIndex).let { desc ->
                                spannableStringBuilder.indexOf(desc, startItemSearchIndex)
                            }

                            // Example: the description "dog" right after a marker ending at 30 is
                            // coloured blue over 30..33.
                            if (posTeacher >= 0) {
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(colorTeacher),
                                    posTeacher,
                                    posTeacher + item.getDescription(testItemIndex).length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                startItemSearchIndex =
                                    posTeacher + item.getDescription(testItemIndex).length
                            }
                        }
                    }
                } else {
                    // Добавляем кликабельные спаны
                    val itemIndex = spannableStringBuilder.indexOf("_______", startItemSearchIndex)
                    // The span length uses the label as it is displayed, not its raw HTML; e.g. a
                    // marker at 40 and a label shown as 3 characters cover 40..50.
                    if (itemIndex != -1) {
                        val labelLength = shownLabelLength(
                            item.getOptionLabel(item.getSelectedIndex(testItemIndex)),
                            isSingleChoice
                        )
                        // The clickable span starts on the marker. When the marker is deleted
                        // below, the span shrinks with the text and ends up covering the label
                        // alone.
                        spannableStringBuilder.setSpan(
                            ChoiceSpan(item, testItemIndex),
                            itemIndex,
                            itemIndex + 7 + labelLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Uses the same range as the ChoiceSpan, so the whole tappable blank is
                        // drawn in black.
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(colorTotalBlack),
                            itemIndex,
                            itemIndex + 7 + labelLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Moving past this blank means the next search cannot match the same
                        // marker again.
                        startItemSearchIndex =
                            itemIndex + 7 + labelLength
                    }
                }
            }
        }

        // Убираем технические маркеры
        var cnt = 0
        // Markers are removed only after all spans are placed, so the offsets computed above stay
        // valid up to here; SpannableStringBuilder shifts the existing spans on each delete.
        while (true) {
            cnt = spannableStringBuilder.indexOf("_______", cnt)
            if (cnt == -1) {
                break
            } else {
                // A space right after the marker means the blank has no content, so the marker
                // stays as a visible line and tap target. Otherwise it is deleted, and cnt stays
                // put to check the text that moved into its place.
                if (spannableStringBuilder[cnt + 7] == ' ') {
                    cnt += 7
                } else {
                    spannableStringBuilder = spannableStringBuilder.delete(cnt, cnt + 7)
                }
            }
        }

        // With the SPANNABLE buffer type, text is returned as a Spannable, which
        // ChoiceSpan.onClick casts it to.
        setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Measures how long a label appears after the same parsing as the full text. The marker prefix
     * makes the label parse in the same context it has after a marker, and its 7 characters are
     * then subtracted. Example: "a&amp;b" shows as "_______a&b", so the result is 3.
     */
    private fun shownLabelLength(label: CharSequence, singleChoice: Boolean): Int {
        var shown: Spanned = Html.fromHtml("_______" + label)
        // An image takes one character with or without an image getter, so leaving the getter out
        // does not change the measured length.
        if (singleChoice) shown = Html.fromHtml(shown.toString(), null, null)
        return shown.length - 7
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
     * Clickable span over one answer-mode blank; it keeps the item and blank index it was created
     * for and opens the option dialog.
     */
    inner class ChoiceSpan(
        @JvmField val item: FormFields,
        @JvmField val answerIndex: Int
    ) : ClickableSpan(), AdapterView.OnItemClickListener {
        /**
         * Filled in on each click, before the dialog opens.
         */
        @JvmField var spanStart = 0
        @JvmField var spanEnd = 0

        override fun onClick(widget: View) {
            val spannable = text as Spannable
            // The bounds are read at click time because marker deletion moves the span after setUp
            // placed it.
            spanStart = spannable.getSpanStart(this)
            spanEnd = spannable.getSpanEnd(this)

            // Taps on an option go to MultiChoiceClickListener and the clear button goes to
            // DialogClickListener; both receive this view and this span, with the codes 3 and 2
            // respectively.
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.test_select_answer))
                .setAdapter(
                    object : ArrayAdapter<String>(context, 0, item.optionLabels) {
                        override fun getView(
                            position: Int,
                            convertView: View?,
                            parent: ViewGroup
                        ): View {
                            // A recycled row is reused and only gets the HTML for the new
                            // position.
                            var currentView = convertView
                            if (currentView == null) {
                                val context = this.context
                                currentView = HtmlTextView(context, null).apply {
                                    setPadding(8, 8, 8, 8)
                                    setHtml(item.getOptionDisplayText(position))
                                }
                            }
                            (currentView as HtmlTextView).setHtml(
                                item.getOptionDisplayText(position)
                            )
                            return currentView
                        }
                    },
                    MultiChoiceClickListener(this@ClozeItemView, this, 3)
                )
                .setNegativeButton(
                    context.getString(R.string.clear),
                    DialogClickListener(this@ClozeItemView, this, 2)
                )
                .show()
        }

        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Ничего не делаем
        }
    }

    /**
     * Declares no members; an instance is only stored in listener.
     */
    interface ClozeListener
}
