/*
 * The service that runs a sale page's regular (repeated) orders.
 */
package com.torlanix.data.model.salepage

enum class RegularOrderProvider { GameBall }
