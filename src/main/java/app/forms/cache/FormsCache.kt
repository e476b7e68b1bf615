package app.forms.cache

import c7.FormV2

/** Forms V2 already fetched in this session, by form id; the form details read it before the network. */
class FormsCache {
    val forms: MutableMap<String, FormV2> = HashMap()
}
