/*
 * Adds fragments to the current FragmentContainer's container view, each as a back-stack entry
 * under one name, and registers each new fragment for back presses. With no from fragment the add
 * is plain, without animations. Otherwise from is hidden and the new fragment slides in, so
 * popping the stack slides it out and shows from again.
 */
package com.welvatra.sgs.privacy;

import app.util.ResourceHelper;

/**
 * Lazy singleton. It is bound to the container that is current when it is requested, and rebuilt
 * when a new container has taken its place.
 */
class FragmentNavigator {

    private FragmentContainer container;

    private static FragmentNavigator instance;

    private FragmentNavigator() {
        // Requires a live container; the constructor reads currentInstance once.
        container = (FragmentContainer) FragmentContainer.currentInstance.get();
    }

    public static FragmentNavigator getInstance() {
        if (instance == null || instance.container != FragmentContainer.currentInstance.get()) {
            instance = new FragmentNavigator();
        }
        return instance;
    }

    /**
     * Animation resources are looked up by name. The four ids are enter, exit, pop-enter and
     * pop-exit, in that order.
     */
    private android.support.v4.app.FragmentTransaction createTransaction() {
        ResourceHelper res = ResourceHolder.getManager();
        android.support.v4.app.FragmentTransaction ft = container.getSupportFragmentManager().beginTransaction();
        ResourceHelper.ResourceType type = ResourceHelper.ResourceType.ANIMATOR;
        ft.setCustomAnimations(res.getIdentifier(type, "sgs_animator_slide_in_right")
                , res.getIdentifier(type, "sgs_animator_slide_out_left")
                , res.getIdentifier(type, "sgs_animator_slide_in_left")
                , res.getIdentifier(type, "sgs_animator_slide_out_right"));
        return ft;
    }

    public void navigate(BaseFragment from, BaseFragment to) {
        if (to == null) {
            return;
        }
        // Registered before the transaction so back presses reach the fragment as soon as it is
        // added.
        container.addBackPressListener(to.backPressListener);
        // The tag is the class's simple name, so two browser pages share the tag
        // "BrowserFragment".
        String tag = to.getClass().getSimpleName();
        if (from == null) {
            android.support.v4.app.FragmentTransaction ft = container.getSupportFragmentManager().beginTransaction();
            ft.add(ContainerIds.containerId, to, tag);
            ft.addToBackStack("sgs");
            ft.commit();
        } else {
            android.support.v4.app.FragmentTransaction ft = createTransaction();
            // Hiding rather than removing keeps from's state, and popBackStack reverses both
            // steps.
            ft.hide(from);
            ft.add(ContainerIds.containerId, to, tag);
            ft.addToBackStack("sgs");
            ft.commit();
        }
    }

}
