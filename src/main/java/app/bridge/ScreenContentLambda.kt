/*
 * Bundles several unrelated callbacks into one two-argument function class: id chooses the
 * behaviour, and first, second and third hold values whose types depend on id. Ids 0, 1, 2 and 4
 * are composable bodies; invoke casts its arguments to Composer and Int and calls content, where
 * id 4 reaches the else branch. Id 3 turns a z3.C_2 into a map for saving, and id 5 handles a
 * change in an option's selection count in a list row. A captured value of the wrong type for its
 * id surfaces as a ClassCastException only when invoked.
 */
package app.bridge

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.viewModelScope
import app.buttons.Buttons
import app.collect.ResultUtils
import app.composition.ComposableLambdas
import app.databinding.PersonDetailBinding
import app.forms.details.QuestionsAdapter
import app.forms.details.ToggleSelectionCoroutine
import app.lambda.MultiCaseLambda
import app.login.flow.TranslationsOnboardingState
import app.models.groups.Answer
import app.models.groups.GroupMember
import app.models.groups.QuestionUi
import app.utils.StringUtils
import app.styles.TextStyles
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Lambda

public class ScreenContentLambda(val id: Int, val first: Any?, val second: Any?, val third: Any?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Each branch first checks whether Compose may skip it. With mask 11, an int of 2 or 6 allows
     * skipping (6 and 11 = 2), while 3 does not.
     */
    fun content(composer: Composer, int: Int) {
        val modifier = Modifier
        when (id) {
            0 -> {
                if ((int and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Provides the current value of the State in first to ContentColorLocal, for a
                // PaddedContentLambda built from second and third.
                com.bumptech.glide.d_2.b(
                    ContentColorLocal.local provides (first as State<c0.q_2>).value,
                    ComposableLambdas.create(
                        composer,
                        -1699085201,
                        PaddedContentLambda(second as app.ui.layout.P_2, third as Function3<*, *, *, *>, 1)
                    ),
                    composer,
                    48
                )
            }
            1 -> {
                // This branch masks with 3 instead of 11, so only the two lowest bits decide; an
                // int of 6 gives 2 and may skip.
                if ((int and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val padded = androidx.compose.foundation.layout.a_2.h(modifier, I.h_2.e)
                // second is only tested for null to pick the alignment; this branch does not
                // invoke it.
                val alignment = if ((second as Function2<*, *, *>?) == null) W.a_2.E else W.a_2.F
                val aligned = padded.then(HorizontalAlignElement(alignment))
                val body = third as Function2<Composer, Int, Unit>
                // Box layout holding the content
                composer.startReplaceableGroup(733328855)
                val measurePolicy = w.o_2.c(W.a_2.y, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = r0.l_2.b
                val materializer = androidx.compose.ui.layout.a_2.f(aligned)
                if (composer.applier !is Applier<*>) {
                    com.bumptech.glide.c_2.o()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // A fresh node is created from factory on first composition; on recomposition the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Ff.E_2.x(composer, measurePolicy, r0.l_2.e)
                Ff.E_2.x(composer, localMap, r0.l_2.d)
                val setKeyHash = r0.l_2.f
                // The compound key hash is written only on insertion or when it differs from the
                // remembered value, avoiding a write on every recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    p0.G.o(keyHash, composer, keyHash, setKeyHash)
                }
                p0.G.p(0, materializer, SkippableUpdater<Any>(composer), composer, 2058660585)
                // Passes changed flags 0, which under the mask-11 test used in this file never
                // allows a skip.
                body.invoke(composer, 0)
                // These ends must stay innermost first, matching the starts above; dropping or
                // reordering one unbalances the composer's group stack.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            2 -> {
                if ((int and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                androidx.compose.ui.platform.m0_2.a(
                    first as AndroidComposeView,
                    second as androidx.compose.ui.platform.f0_2,
                    third as Function2<*, *, *>,
                    composer,
                    72
                )
            }
            else -> {
                if ((int and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Reached for id 4: the click handler is a MultiCaseLambda of case 5 over the
                // three captured values, and the button's size uses 140 and 56.
                val onClick = MultiCaseLambda(5, first as Function1<*, *>, second as TranslationsOnboardingState, third as Function1<*, *>)
                val sized = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.f(modifier, 140), 56)
                val local = ColorPaletteLocal.local
                // The background colour comes from the ColorPalette provided through
                // ColorPaletteLocal at this point in the composition.
                Buttons.button(
                    onClick,
                    androidx.compose.foundation.a_2.b(sized, (composer.consume(local) as ColorPalette).backgroundColor(), B.f_2.a(12)),
                    false, null, null, null, null, null, TextStyles.buttonContent, composer, 805306368, 508
                )
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            0 -> {
                content(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            1 -> {
                content(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            2 -> {
                content(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            3 -> {
                // The map keys are the three captured strings; the two string states supply values
                // that may be null.
                val state = p2 as z3.C_2
                val bundle = Bundle()
                val webView = state.h.value as WebView?
                webView?.saveState(bundle)
                val firstKey = first as String
                val firstValue = state.d.value as String?
                val firstEntry = Pair(firstKey, firstValue)
                val secondKey = second as String
                val secondValue = state.a.value as String?
                val secondEntry = Pair(secondKey, secondValue)
                val bundleKey = third as String
                mapOf(firstEntry, secondEntry, Pair(bundleKey, bundle))
            }
            4 -> {
                content(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            5 -> {
                val option = p1 as GroupMember
                val count = (p2 as Number).toInt()
                val binding = first as PersonDetailBinding
                val view = binding.tvSelectedOptionsCount
                // The count label is hidden unless StringUtils.isPositive(count) holds; its text
                // is set either way.
                view.visibility = if (!StringUtils.isPositive(count)) View.GONE else View.VISIBLE
                binding.tvSelectedOptionsCount.text = count.toString()
                val contentView = binding.contentView
                var string: String? = contentView.context.getString(2132017867)
                if (!StringUtils.isPositive(count)) {
                    string = null
                }
                val string1 = contentView.context.getString(2132017978)
                // Falls back to the second resource string when the count is not positive, because
                // the first was set to null.
                val s = string ?: string1
                binding.tvOptionsLabel.text = s
                val viewModel: RoomsFormsDetailsViewModel = (second as QuestionsAdapter).viewModel
                val answer = Answer((third as QuestionUi).id, null, option.id, 10)
                // The answer pairs the question id with the chosen member's id and is handed to a
                // ToggleSelectionCoroutine launched in the view model's scope.
                ResultUtils.launch(viewModel.viewModelScope, null, null, ToggleSelectionCoroutine(viewModel, answer, null), 3)
                Unit
            }
            6 -> {
                val batchId = p1 as Aa.a_2
                val reader = p2 as Aa.c_2
                // always fails; the latch is released on the way out
                try {
                    throw NullPointerException()
                } finally {
                    (third as CountDownLatch).countDown()
                }
            }
            else -> {
                val datadogContext = p1 as qa.a_2
                val eventBatchWriter = p2 as sa.b_2
                val time = (first as Ta.e_2).g.a
                throw NullPointerException()
            }
        }
    }
}
