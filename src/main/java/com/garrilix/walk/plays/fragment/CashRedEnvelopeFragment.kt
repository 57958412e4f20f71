/*
 * A PlayFragment whose draw button asks for the cash_red kind.
 */
package com.garrilix.walk.plays.fragment

class CashRedEnvelopeFragment : PlayFragment("cash_red", "现金红包", "拆红包")
