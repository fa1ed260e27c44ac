/*
 * Video files from getVimeoUrlResponse; each has a link and an optional rendition.
 */
package ru.torviza.app.data.remote.models.vimeo

data class VimeoResponse(val files: List<File>) {
    data class File(val rendition: String?, val link: String)
}
