/*
 * Defines the file name used for the local database of burying records.
 */
package com.evremex.buryingpoint

const val DB_NAME = "burying_db"
