// Stand-in for com.vimeo.networking2.VimeoApiClient (Vimeo networking library, not served by the registry):
// initialize only keeps the last configuration and authenticator; the app's videos come through VimeoInterface.
package com.vimeo.networking2

import com.vimeo.networking2.config.VimeoApiConfiguration

object VimeoApiClient {
    var configuration: VimeoApiConfiguration? = null
        private set
    var authenticator: Authenticator? = null
        private set

    fun initialize(configuration: VimeoApiConfiguration, authenticator: Authenticator) {
        this.configuration = configuration
        this.authenticator = authenticator
    }
}
