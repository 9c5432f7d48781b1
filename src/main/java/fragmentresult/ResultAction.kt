/*
 * The result action of a route (nav.action.ResultAction).
 */
package fragmentresult

typealias ResultAction = nav.action.ResultAction
