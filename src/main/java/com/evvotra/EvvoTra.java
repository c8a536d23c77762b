/*
 * Acts as the mod's entry point. The constructor registers the entity, block and item registries
 * on the mod bus, then adds listeners that attach attributes, fill creative tabs and register
 * DragonNetwork, and registers a DragonEvents instance on the game event bus. The attribute
 * listener pairs each custom living entity type with its builder. The creative listener places
 * items into vanilla tabs chosen by tab key.
 */
package com.evvotra;

import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import org.slf4j.Logger;

@Mod(EvvoTra.MOD_ID)
public final class EvvoTra {
  public static final String MOD_ID = "evvotra";
  public static final Logger LOGGER = LogUtils.getLogger();

  public EvvoTra(IEventBus modBus, ModContainer container) {
    ModEntities.ENTITIES.register(modBus);
    ModBlocks.BLOCKS.register(modBus);
    ModItems.ITEMS.register(modBus);

    modBus.addListener(this::registerAttributes);
    modBus.addListener(this::addCreativeItems);
    modBus.addListener(DragonNetwork::register);
    NeoForge.EVENT_BUS.register(new DragonEvents());

    LOGGER.info("Dragon Bond is awakening.");
  }

  private void registerAttributes(EntityAttributeCreationEvent event) {
    // Each custom living entity type needs its attributes supplied through this event before
    // instances can be created.
    event.put(ModEntities.BONDED_DRAGON.get(), BondedDragon.createAttributes().build());
    event.put(ModEntities.VOID_NEXUS.get(), VoidNexusBoss.createAttributes().build());
  }

  private void addCreativeItems(BuildCreativeModeTabContentsEvent event) {
    // Each tab is matched by key, so every entry below appears only in its named vanilla tab.
    if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
      event.accept(ModItems.DRAGON_SPAWN_EGG);
    }
    if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
      event.accept(ModItems.GOLDEN_DANDELION);
      event.accept(ModBlocks.VOID_CRYSTAL_ITEM);
      event.accept(ModBlocks.VOID_CRAFTING_TABLE_ITEM);
    }
    if (event.getTabKey() == CreativeModeTabs.COMBAT) {
      event.accept(ModItems.VOID_SWORD);
      event.accept(ModItems.VOID_TRIDENT);
      event.accept(ModItems.VOID_SPEAR);
      event.accept(ModItems.VOID_HELMET);
      event.accept(ModItems.VOID_CHESTPLATE);
      event.accept(ModItems.VOID_LEGGINGS);
      event.accept(ModItems.VOID_BOOTS);
    }
    if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
      event.accept(ModItems.VOID_PICKAXE);
    }
  }
}
