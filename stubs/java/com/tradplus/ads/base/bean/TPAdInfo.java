/* Stand-in for the TradPlus ads SDK, which no registry here serves: only the members this project calls. */
package com.tradplus.ads.base.bean;

public class TPAdInfo {
}
