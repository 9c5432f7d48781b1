/*
 * The result action of a route (nav.action.ResultAction).
 */
package app.router.fragment

typealias ResultAction = nav.action.ResultAction
