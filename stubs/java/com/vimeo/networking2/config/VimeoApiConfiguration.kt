// Stand-in for com.vimeo.networking2.config.VimeoApiConfiguration (Vimeo networking library, not served by the
// registry): holds the access token and cache directory; nothing reads them.
package com.vimeo.networking2.config

import java.io.File

class VimeoApiConfiguration private constructor(val accessToken: String, val cacheDirectory: File?) {

    class Builder(private val accessToken: String) {
        private var cacheDirectory: File? = null

        fun withCacheDirectory(cacheDirectory: File) = apply { this.cacheDirectory = cacheDirectory }

        fun build() = VimeoApiConfiguration(accessToken, cacheDirectory)
    }
}
