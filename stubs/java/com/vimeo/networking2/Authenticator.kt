// Stand-in for com.vimeo.networking2.Authenticator (Vimeo networking library, not served by the registry):
// holds its configuration and authenticates nothing.
package com.vimeo.networking2

import com.vimeo.networking2.config.VimeoApiConfiguration

class Authenticator private constructor(val configuration: VimeoApiConfiguration) {
    companion object {
        fun create(configuration: VimeoApiConfiguration) = Authenticator(configuration)
    }
}
