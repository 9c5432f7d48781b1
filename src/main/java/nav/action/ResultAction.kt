/*
 * What a route asks back from its destination: the request code to start it with, and its kind.
 */
package nav.action

class ResultAction {
    var requestCode: Int = -1
    var kind: Int = 0
}
