/*
 * Builds JavaScript source that calls decoratedJMESPath with the target JSON inlined as a literal
 * and the rule inside a template literal, then returns the stringified result.
 */
package com.quasatra.app.morpheus

fun generateJmesPathScript(target: String?, rule: String?): String {
    val formattedJson = target
    // Backslashes are escaped first, so the escapes added for backticks and dollars are not
    // doubled. For example, a`b becomes a\`b, which cannot end the template literal or begin an
    // interpolation.
    val jmespathQuery = rule
        ?.replace("\\", "\\\\")
        ?.replace("`", "\\`")
        ?.replace("\$", "\\\$")
    // If either the target or the rule is null, the result is an empty string.
    return if (formattedJson != null && jmespathQuery != null) {
        """
     (function search() {
    var target = globalThis.jmespathScript.decoratedJMESPath(${formattedJson},`$jmespathQuery`);
    return JSON.stringify(target);
  })();
    """
    } else {
        ""
    }
}
