@file:JvmName("PrescriberFormParts")
@file:OptIn(ExperimentalMaterial3Api::class)

package garteto

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixrilix.cpp.R
import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel

/*
 * The prior authorization prescriber form's parts (PrescriberFormKt and its lambdas are Java):
 * Compose's Text, Button, Scaffold and TopAppBar carry hashed JVM names Java can't spell, so these
 * take plain values (dp and sp as floats) and hand on to them.
 */

/** The prescriber list's title: one line of text at [fontSizeSp]. */
@Composable
fun prescriberTitle(text: String, modifier: Modifier, fontSizeSp: Float) {
    Text(text = text, modifier = modifier, style = TextStyle(fontSize = fontSizeSp.sp, fontWeight = FontWeight.SemiBold))
}

/** The prescriber list's submit button, enabled once a prescriber is chosen. */
@Composable
fun prescriberSubmitButton(modifier: Modifier, text: String, fontSizeSp: Float, enabled: Boolean, onClick: () -> Any?) {
    Button(onClick = { onClick() }, modifier = modifier, enabled = enabled) {
        Text(text = text, fontSize = fontSizeSp.sp)
    }
}

/**
 * One prescriber's details as an accordion: the header (its click and content), then each item in
 * its animated visibility, [spacing] dp apart; a click on an item runs the item's onClick.
 */
@Composable
fun prescriberAccordion(modifier: Modifier, spacing: Float, header: BottomSheetProps, items: List<AccordionItemProp>) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(spacing.dp)) {
        Box(modifier = Modifier.fillMaxWidth().clickable { header.onHeaderClick.invoke() }) {
            header.headerContent.invoke(currentComposer, 0)
        }
        for (item in items) {
            val animation = item.accordionVisibilityAnimation
            AnimatedVisibility(
                visible = animation.visible,
                modifier = animation.modifier,
                enter = animation.enter,
                exit = animation.exit,
                label = animation.label
            ) {
                Box(modifier = Modifier.fillMaxWidth().clickable { item.onClick.invoke() }) {
                    item.content.invoke(currentComposer, 0)
                }
            }
        }
    }
}

/** The accordion header of one prescriber: the name, first then last, the missing ones left out. */
@Composable
fun prescriberHeader(model: PrescriberInfoDataModel) {
    Text(
        text = listOfNotNull(model.firstName, model.lastName).joinToString(" "),
        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    )
}

/** The accordion item of one prescriber: the street lines (the second only when it has one), then city, state and zip. */
@Composable
fun prescriberAddress(model: PrescriberInfoDataModel, showStreetAddress2: Boolean) {
    Column(modifier = Modifier.padding(vertical = 4.dp)) {
        Text(text = model.streetAddress1, fontSize = 14.sp)
        if (showStreetAddress2) {
            Text(text = model.streetAddress2 ?: "", fontSize = 14.sp)
        }
        val cityState = listOfNotNull(model.city, model.state).joinToString(", ")
        Text(text = listOf(cityState, model.zipCode ?: "").filter { it.isNotEmpty() }.joinToString(" "), fontSize = 14.sp)
    }
}

/**
 * One row of the prescriber list: a radio button, checked while [selected] holds this row's
 * index, then the prescriber's details. Choosing the row hands the index and the prescriber's NPI
 * to [onSelect].
 */
@Composable
fun prescriberRow(model: PrescriberInfoDataModel, index: Int, selected: MutableState<String>, onSelect: Function2<Any?, Any?, Any?>) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        RadioButton(selected = selected.value == index.toString(), onClick = { onSelect.invoke(index.toString(), model.npi) })
        Box(modifier = Modifier.weight(1f)) {
            PrescriberFormKt.showPrescriberInfo(model, currentComposer, 0)
        }
    }
}

/** The prior auth screen's top bar: its title and a back arrow that runs [onBack]. */
@Composable
fun priorAuthTopBar(onBack: () -> Any?) {
    TopAppBar(
        title = { Text(text = stringResource(R.string.prior_authorization)) },
        navigationIcon = {
            IconButton(onClick = { onBack() }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )
}

/** The prior auth screen's scaffold: [topBar] on top, [content] given the scaffold's inner padding. */
@Composable
fun priorAuthScaffold(topBar: ComposableLambda, content: ComposableLambda) {
    Scaffold(topBar = { topBar.invoke(currentComposer, 0) }) { innerPadding ->
        content.invoke(innerPadding, currentComposer, 0)
    }
}

/**
 * The prior auth screen's body: the prescriber list when the search found prescribers, a progress
 * indicator over it while the search or the submit runs, and the prescriber-not-found dialog when
 * the search found none, until it is closed; its confirm button goes back to correct the details.
 */
@Composable
fun priorAuthBody(
    innerPadding: PaddingValues,
    loading: Boolean,
    prescribers: List<*>?,
    submitPriorAuth: Function1<Any?, Any?>,
    onBackNavigation: () -> Any?,
    notFoundDialogShown: MutableState<Boolean>
) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (!prescribers.isNullOrEmpty()) {
            PrescriberFormKt.showPriorAuthContent(submitPriorAuth, prescribers, innerPadding, currentComposer, 0)
        }
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
    PrescriberFormKt.showPrescriberNotFoundDialog(
        !loading && prescribers != null && prescribers.isEmpty() && notFoundDialogShown.value,
        {
            notFoundDialogShown.value = false
            onBackNavigation()
        },
        { notFoundDialogShown.value = false },
        currentComposer,
        0
    )
}
