/*
 * File names of the JSON files holding the event and page maps.
 */
package com.evremex.buryingpoint.utils

const val EVENT_MAP_FILENAME = "EventMap.json"
const val PAGE_MAP_FILENAME = "PageMap.json"
