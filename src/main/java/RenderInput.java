/**
 * Scene input handed to the renderer.
 */
final class RenderInput {
}
