// Stand-in for an ad-SDK internal interface: a consumer.
package h4;

public interface qp0 {
    void d(Object object);
}
