/*
 * Success form of PostResult carrying one Post, printed as Success(post=...).
 */
package streams.fetch

import model.Post

data class PostSuccess(
    val post: Post
) : PostResult() {
    override fun toString(): String = "Success(post=$post)"
}
