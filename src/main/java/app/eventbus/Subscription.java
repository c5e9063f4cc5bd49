package app.eventbus;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * Holds a subscriber object and one of its subscriber methods.
 */
public final class Subscription {
    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;

    /**
     * Whether this subscription is active; true once created.
     */
    public volatile boolean active;

    public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
        active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Subscription) {
            Subscription otherSubscription = (Subscription) other;
            // Subscribers are compared by identity, so two distinct subscribers that are equal by
            // equals() still count as separate subscriptions.
            return subscriber == otherSubscription.subscriber// whether the same subscriber object
                    && subscriberMethod.equals(otherSubscription.subscriberMethod);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Equal subscriptions share the same subscriber instance and method, so they produce the
        // same hash.
        return subscriber.hashCode() + subscriberMethod.hashCode();
    }
}
