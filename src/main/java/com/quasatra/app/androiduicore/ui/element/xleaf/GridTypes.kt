/*
 * The parameter types of DCGrid: the grid's loading status, its column and row counts, and how
 * its cells are laid out.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

enum class DCStatus { Loading, Ready, Failure }

data class GridSize(val columns: Int, val rows: Int)

enum class GridMode { Fixed, Scroll }
