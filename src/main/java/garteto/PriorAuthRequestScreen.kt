/*
 * Builds a Compose form that keeps five values in remembered state and shows them as four text
 * fields and a two-choice radio group in a scrolling column. Each edit updates its state, which
 * recomposes the form and recomputes whether the button is enabled. Pressing the button passes the
 * current values to the callback. The opt-in covers the experimental Material 3 API that TopAppBar
 * belongs to.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package garteto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixrilix.cpp.R

/**
 * The prior authorization request form, the first screen of "DrugPriceCheckGraph": the
 * prescriber's first name, last name, city and state and the request type ("Standard" or
 * "Urgent"). Its button hands the five values to [onSearch] (NavigationQuintFunction case 1, the
 * prescriber selection route) once the four fields are filled; [onBack] closes the request.
 */
@Composable
fun PriorAuthRequestScreen(onSearch: QuintFunction, onBack: () -> Unit) {
    // remember, unlike rememberSaveable, keeps these values only while the form stays in
    // composition, so recreating the screen (for example on rotation) empties the form.
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    var city by remember { mutableStateOf("") }
    var state by remember { mutableStateOf("") }
    // Starts at "Standard", so a request type is always sent even if no radio button is tapped; it
    // can only become one of the two strings in the loop below.
    var requestType by remember { mutableStateOf("Standard") }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.prior_authorization)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding).padding(10.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(text = stringResource(R.string.prescriber_info_title), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text(text = stringResource(R.string.prescriber_info_sub_title), fontSize = 12.sp)
            // Each field shows only what its state holds. The onValueChange assignment is what
            // makes typed text appear, and it triggers the recomposition that re-evaluates the
            // button.
            OutlinedTextField(
                value = firstName, onValueChange = { firstName = it }, singleLine = true,
                label = { Text(text = stringResource(R.string.please_enter_the_first_name)) },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = lastName, onValueChange = { lastName = it }, singleLine = true,
                label = { Text(text = stringResource(R.string.please_enter_the_last_name)) },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = city, onValueChange = { city = it }, singleLine = true,
                label = { Text(text = stringResource(R.string.please_enter_the_city)) },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = state, onValueChange = { state = it }, singleLine = true,
                label = { Text(text = stringResource(R.string.please_enter_the_state)) },
                modifier = Modifier.fillMaxWidth()
            )
            // Each string is both the stored value and the visible label, so "Standard" or
            // "Urgent" reaches onSearch exactly as shown.
            for (type in listOf("Standard", "Urgent")) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Selection comes from comparing with requestType, so exactly one button is on
                    // at a time.
                    RadioButton(selected = requestType == type, onClick = { requestType = type })
                    Text(text = type)
                }
            }
            // Enabling uses isNotBlank while sending trims. A field of only spaces keeps the
            // button disabled, and " Ann " is sent as "Ann". The request type is sent as is.
            Button(
                onClick = { onSearch.apply(firstName.trim(), lastName.trim(), city.trim(), state.trim(), requestType) },
                enabled = firstName.isNotBlank() && lastName.isNotBlank() && city.isNotBlank() && state.isNotBlank(),
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.next))
            }
        }
    }
}
