package com.garrilix.common.bean

/**
 * The rain page's entry state: firstEnter 1 on a new round, 2 when the round is over, else 0;
 * bmNum the sign-ups so far; isWx whether WeChat is bound; reward the plays granted on this entry.
 */
class FirstEnterInfoBean {
    var firstEnter = 0
    var bmNum = 0
    var isWx = false
    var reward = 0
}
