/* Stand-in for the LiteAV SDK (see TXLivePlayer): the on-demand player, which the SuperPlayer stand-in names in its
 * events and never plays (its licence check fails). */
package com.tencent.rtmp;

public class TXVodPlayer {
}
