/*
 * Binds one lesson to a list row: title, HTML content with images, duration, an expand/collapse
 * panel, a locked notice with the opening time, and a video player. setData first releases the
 * player if this row owns the shared current one, then fills the views. For a locked lesson, the
 * content text is replaced by the notice. Vimeo links are resolved to a playable file link by an
 * asynchronous Retrofit call before the player is set up. boundVideo records the lesson the row
 * now shows, so a late response for a recycled row is dropped.
 */
package ru.torviza.app.ui.fragments.myCourse.courseAdapter

import android.app.Activity
import android.view.View
import android.text.method.LinkMovementMethod

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.vimeo.networking2.Authenticator
import com.vimeo.networking2.VimeoApiClient
import com.vimeo.networking2.config.VimeoApiConfiguration

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.torviza.app.R
import ru.torviza.app.data.remote.VimeoClientAPI
import ru.torviza.app.data.remote.VimeoInterface
import ru.torviza.app.data.remote.models.MyCourseResponse
import ru.torviza.app.data.remote.models.vimeo.VimeoResponse
import ru.torviza.app.databinding.ItemMyCourseBinding
import ru.torviza.app.utils.ImageGetter

import timber.log.Timber

open class MyCourseItemVH(
    private val binding: ItemMyCourseBinding,
    val activity: Activity
) : RecyclerView.ViewHolder(binding.root) {

    // Видео урока, к которому сейчас привязан ViewHolder
    private var boundVideo = ""

    init {
        // Runs on every ViewHolder construction, so VimeoApiClient.initialize is called once per
        // created row.
        configVimeoClient()
    }

    fun setData(item: MyCourseResponse, isModule: Boolean) {
        with(binding) {
            // Released before rebinding so a recycled row does not keep playing the previous
            // lesson's video.
            releasePlayer()

            // Заголовок
            textTitle.text = item.title

            // Контент (очистка HTML)
            val content = item.content?.rendered
                ?.replace("", "")
                ?.replace("", "")
                ?.replace("", "")
                ?.replace("\\\"", "\"")
                ?.replace("div ", "div")
                ?.replace("figure", "div")
                ?.replace(" class=\"vc_row wpb_row vc_row-fluid\"", "")
                ?.replace(" class=\"wpb_column vc_column_container vc_col-sm-12\"", "")
                ?.replace(" class=\"wpb_wrapper\"", "")
                ?.replace(" class=\"wpb_single_image wpb_content_element vc_align_left\"", "")
                ?.replace(" class=\"wpb_wrapper vc_div\"", "")
                ?.replace(" class=\"vc_single_image-wrapper   vc_box_border_grey\"", "")
                ?.replace(" class=\"vc_column-inner \"", "")
                ?.replace(" class=\"wpb_text_column wpb_content_element \"", "")
                ?: ""

            // The getter receives textContent so images referenced in the HTML can be loaded for
            // that view.
            val imageGetter = ImageGetter(activity.resources, textContent)
            val spanned = HtmlCompat.fromHtml(
                content,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                imageGetter,
                null
            )
            // Without this movement method, links in the spanned text would not respond to taps.
            textContent.movementMethod = LinkMovementMethod.getInstance()
            textContent.text = spanned

            // Длительность
            textDuration.text = if (item.duration.isEmpty()) {
                ""
            } else {
                item.duration
            }

            // Развёрнутый контент
            if (item.isExpanded) {
                llExpanded.visibility = View.VISIBLE
                iconExpand.setImageResource(R.drawable.ic_baseline_expand_less_24)
            } else {
                llExpanded.visibility = View.GONE
                iconExpand.setImageResource(R.drawable.ic_baseline_expand_more_24)
            }

            // The flag is flipped on the item itself, so the expanded state survives the row being
            // recycled and rebound.
            llTop.setOnClickListener {
                if (item.isExpanded) {
                    llExpanded.visibility = View.GONE
                    iconExpand.setImageResource(R.drawable.ic_baseline_expand_more_24)
                } else {
                    llExpanded.visibility = View.VISIBLE
                    iconExpand.setImageResource(R.drawable.ic_baseline_expand_less_24)
                }
                item.isExpanded = !item.isExpanded
            }

            // Логика доступа (dateOpen)
            if (!item.isOpened) {
                // Expects a value of the form YYYY-MM-DD hh:mm[:ss] and shows it as DD.MM.YYYY
                // hh:mm. Without a space, no notice is written, but the hourglass is still shown.
                val dateTime = item.dateOpen.split(' ')
                if (dateTime.size >= 2) {
                    val date = dateTime[0].split('-')
                    val dateStr = "${date[2]}.${date[1]}.${date[0]}"
                    val time = dateTime[1].split(':')
                    // A time with no minutes part, such as "hh" alone, becomes "hh:00".
                    val timeStr = "${time[0]}:${if (1 <= time.lastIndex) time[1] else "00"}"
                    textContent.text =
                        "Сейчас вы не можете посмотреть этот урок, он станет доступен $dateStr $timeStr"
                }
                hourglassFrame.visibility = View.VISIBLE
            } else {
                hourglassFrame.visibility = View.GONE
            }

            // Видеоплеер
            val hasVideo = item.video.isNotEmpty()
            // Set before the asynchronous request so its callback can tell whether the row still
            // shows this lesson.
            boundVideo = item.video
            if (item.isOpened && hasVideo) {
                jzvdPlayer.visibility = View.VISIBLE
                if (item.video.contains("vimeo")) {
                    val parts = item.video.split("/")
                    // Uses the second-to-last "/" segment as the video id; for a split of [a, b,
                    // c, d] it takes c.
                    val hash = parts[parts.size - 2]
                    callVimeoAPIRequest(hash, item.title)
                } else {
                    setupPlayer(item.video, item.title)
                }
            } else {
                jzvdPlayer.visibility = View.GONE
            }
        }
    }

    private fun setupPlayer(url: String, title: String) {
        releasePlayer()
        binding.jzvdPlayer.setUp(url, title)
    }

    fun releasePlayer() {
        // Освобождаем только если это текущий плеер
        if (Jzvd.CURRENT_JZVD == binding.jzvdPlayer) {
            Jzvd.releaseAllVideos()
        }
    }

    private fun configVimeoClient() {
        val config = VimeoApiConfiguration.Builder("")
            .withCacheDirectory(activity.cacheDir)
            .build()
        val authenticator = Authenticator.create(config)
        VimeoApiClient.initialize(config, authenticator)
    }

    private fun callVimeoAPIRequest(videoId: String, title: String) {
        // With no client, nothing is requested and the player stays visible without a source.
        val client = VimeoClientAPI().client ?: return
        // Captures which video this request is for, to compare with boundVideo when the response
        // arrives.
        val requested = boundVideo
        val vi = client.create(VimeoInterface::class.java)

        vi?.getVimeoUrlResponse(videoId, "")?.enqueue(object : Callback<VimeoResponse> {
            override fun onResponse(
                call: Call<VimeoResponse>,
                response: Response<VimeoResponse>
            ) {
                // Проверяем, что ViewHolder ещё активен
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    var i = 0
                    var k = -1

                    // Ищем видео нужного качества
                    for (file in body.files) {
                        // k ends at the last matching file's index, and falls back to 0 when none
                        // match. The empty-list return comes before indexing, so files[0] is never
                        // read on an empty list.
                        if (file.rendition == "") k = i
                        i++
                    }
                    if (k == -1) k = 0
                    if (body.files.isEmpty()) return

                    val videoUrl = body.files[k].link
                    Timber.d("Vimeo URL: %s", videoUrl)

                    // Обновляем UI в главном потоке и только если ViewHolder всё ещё привязан
                    // к тому же уроку
                    activity.runOnUiThread {
                        // Rechecked inside the posted block, because the row can be rebound to
                        // another lesson between the response and this run.
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION && boundVideo == requested) {
                            setupPlayer(videoUrl, title)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<VimeoResponse>, t: Throwable) {
                // Failures are only logged; the player remains visible with no source.
                Timber.e(t, t.message)
            }
        })
    }

    companion object {
        // Останавливает все плееры
        fun releaseAllPlayers() {
            Jzvd.releaseAllVideos()
        }
    }
}
