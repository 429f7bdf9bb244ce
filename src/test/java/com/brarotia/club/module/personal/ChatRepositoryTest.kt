/*
 * Calls MessageRepository directly, inside runBlocking, with the API factory and signer of
 * SocialServerRule. One test goes through an artist conversation: its details, two sends, paging
 * one message at a time by cursor, a remark and a recall. The other checks that a club chat room
 * refuses both reads and sends for a user who is not subscribed.
 */
package com.brarotia.club.module.personal

import app.message.MessageRepository
import com.brarotia.club.module.setting.SocialServerRule
import kotlinx.coroutines.runBlocking
import network.isSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState

/** The chat screen's repository: an artist's conversation and a club's chat room. */
@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
    @get:Rule val rule = SocialServerRule()

    private fun repo() = MessageRepository(rule.apiFactory, rule.paramSigner)

    @Test
    fun talksToAnArtistPagesBackSetsARemarkAndRecalls() = runBlocking {
        val repo = repo()
        val artist = ClubState.artists.values.first()
        // The conversation detail supplies the conversationID that the paging calls below need.
        val detail = repo.getConversationDetail(artist.id).content!!
        assertEquals(artist.name, detail.user.name)
        assertTrue(detail.should_show_welcome_message)

        val hello = repo.sendTextMessage(artist.id, "Hello").content!!
        repo.sendTextMessage(artist.id, "Again")
        // Newest first, one a page, the cursor leading to the older one.
        val page = repo.getReceiveMessagesPage("", 1, detail.conversationID).content!!
        assertEquals(listOf("Again"), page.objects.map { it.text })
        assertTrue(page.has_next)
        // The cursor from the first page leads to the only older message.
        val older = repo.getReceiveMessagesPage(page.next_cursor!!, 1, detail.conversationID).content!!
        assertEquals(listOf("Hello"), older.objects.map { it.text })

        assertTrue(repo.updateRemark(artist.id, "Star").isSuccess())
        // The remark is read back through a fresh detail call, not from the update's reply.
        assertEquals("Star", repo.getConversationDetail(artist.id).content!!.remark)

        // After Hello is recalled, a page of 15 holds only Again, so a recalled message leaves the
        // list.
        assertTrue(repo.recallMessage(hello.id).isSuccess())
        val left = repo.getReceiveMessagesPage("", 15, detail.conversationID).content!!
        assertEquals(listOf("Again"), left.objects.map { it.text })
    }

    @Test
    fun chatRoomIsForSubscribersOnly() = runBlocking {
        val repo = repo()
        val club = ClubState.clubs.values.first()
        val config = repo.getChatroomConfig(club.id).content!!
        assertEquals(club.name, config.title)
        // The config already reports canSend as false and the membership as not subscribed.
        assertFalse(config.canSend)
        assertFalse(config.club_membership.membership_status.subscribed)
        // Both reading the room and sending into it fail for this user.
        assertFalse(repo.getReceiveMessages("", 15, club.id).isSuccess())
        assertFalse(repo.sendMessage(club.id, 0, "Hi").isSuccess())
    }
}
