/*
 * Text rows of the product page's first screen: a section header, and a line with a leading dot.
 */
package textitem

class SimpleHeader(val text: String)

class DottedText(val text: String)
