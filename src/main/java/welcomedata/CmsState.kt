package welcomedata

/** The shop's CMS theme: whether the CMS is on, its theme colours and global style, and extra values. */
data class CmsState(
    val enabled: Boolean?,
    val themeColorInfo: Map<String, Any?>,
    val globalStyleData: Map<String, Any?>,
    val extra: Map<String, Any?>?,
)
