package com.garrilix.common.music

import java.io.Serializable

/**
 * One track: its name, where it streams from and its cover.
 */
class MusicData(val musicName: String, val musicUrl: String, val imageUrl: String) : Serializable
