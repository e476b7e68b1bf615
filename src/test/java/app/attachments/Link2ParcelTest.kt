package app.attachments

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An attached link crosses a Parcel (as it does in a screen's arguments) and comes back whole. */
@RunWith(RobolectricTestRunner::class)
class Link2ParcelTest {

    @Test
    fun linkSurvivesParcel() {
        val parcel = Parcel.obtain()
        Link2("https://example.org/a?b=1").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        val creator = Link2::class.java.getField("CREATOR").get(null) as android.os.Parcelable.Creator<Link2>
        val back = creator.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(Link2("https://example.org/a?b=1"), back)
        assertEquals("Link(url=https://example.org/a?b=1)", back.toString())
    }
}
