package com.garrilix.jbxjl.viewmodel

/**
 * The tips the backend gives for today's steps, shown one at a time.
 */
class RankBean(val text: List<Tip>) {
    class Tip(val text: String)
}
