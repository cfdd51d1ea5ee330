// Stand-in for Oritech's AcceleratorParticleLogic.
package rearth.oritech.block.entity.accelerator;

public class AcceleratorParticleLogic {
    // A particle moving through the accelerator.
    public static class ActiveParticle {
    }
}
