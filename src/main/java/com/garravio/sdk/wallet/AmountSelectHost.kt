package com.garravio.sdk.wallet

import app.ui.AmountInputViewModel

/** The amount picker's host: its view model, whose state the selected amount is written to. */
internal class AmountSelectHost<A, B>(val viewModel: AmountInputViewModel)
