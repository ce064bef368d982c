/*
 * Holds a version number and the list of categories read from JSON.
 */
package com.melrovio.il.screens.categories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Menu(
  public val version: Int,
  public val data: List<Category>,
)
