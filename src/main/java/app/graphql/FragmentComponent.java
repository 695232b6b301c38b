package app.graphql;

import dagger.hilt.internal.GeneratedComponent;
/**
 * Fragment-level component that keeps the app component and the ActivityComponent it was created
 * under.
 */
public final class FragmentComponent implements w1.g, w1.j, x1.k_2, G1.e_2, R1.f, S1.h, T1.g, W1.l_2, X1.k_2, Y1.A_2,
        c2.e_2, d2.i, app.home.support.A_2, m2.e_2, n2.p_2, o2.f, p2.m_2, q2.f, s2.e_2, t2.h, v2.g, app.locationpicker2.A_2, app.navigation.V_2, B2.i,
        C2.n_2, E2.t_2, F2.h, L2.j, N2.l_2, Z2.f, c3.h, d3.h, e3.f, g3.i, h3.g, i3.h, j3.g, k3.j, l3.g, n3.g, o3.i,
        q3.i, t3.g, v3.i, x3.y_2, G3.f, com.mireno.app.ui.screens.profile.fragments.account.h, H3.i, I3.j, J3.j, K3.k_2,
        M3.k_2, P3.h, Q3.h, R3.j, T3.g, U3.r_2, V3.k_2, W3.B_2, e4.e_2, i4.l_2, j4.h, k4.j, l4.e_2, m4.j, p4.f, r4.l_2,
        s4.l_2, A4.i, lg.b_2, GeneratedComponent {

    public final AppComponent appComponent;
    public final ActivityComponent component;

    /**
     * Only appComponent and the activity component are kept.
     */
    public FragmentComponent(AppComponent appComponent, ServiceContainer sessionContainer, ActivityComponent component) {
        this.appComponent = appComponent;
        this.component = component;
    }
}
