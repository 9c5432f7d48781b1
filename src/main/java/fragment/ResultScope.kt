/*
 * The result action of a route (nav.action.ResultAction).
 */
package fragment

typealias ResultScope = nav.action.ResultAction
