package app.databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brarotia.club.DataBinderMapperImpl
import com.brarotia.club.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's mapper builds, for a layout, the binding that its root tag names, and refuses a tag of another layout.
 * Pending: it compiles once every binding that the mapper names does (move it to src/test/java then).
 */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun bindingMatchesTheLayoutsTag() {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_login_register, null, false)
        assertTrue(binding is LoginRegisterBindingImpl)
        val mapper = DataBinderMapperImpl()
        assertEquals(R.layout.fragment_pull_stream, mapper.getLayoutId("layout/fragment_pull_stream_0"))
        assertEquals(R.layout.fragment_pull_stream, mapper.getLayoutId("layout-land/fragment_pull_stream_0"))
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aTagOfAnotherLayoutIsRefused() {
        val root = inflater.inflate(R.layout.fragment_login_register, null, false)
        root.tag = "layout/fragment_chat_0"
        DataBinderMapperImpl().getDataBinder(null, root, R.layout.fragment_login_register)
    }
}
